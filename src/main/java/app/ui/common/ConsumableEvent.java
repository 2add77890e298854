/*
 * Wraps a value with a handled flag, so an observer can take it only once.
 */
package app.ui.common;

public class ConsumableEvent<T> {
    public final T content;
    public boolean handled;

    public ConsumableEvent(T content) {
        super();
        this.content = content;
    }
}
