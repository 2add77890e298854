/*
 * Two-value consumer the state machine uses to report an item and a Duration.
 */
package app.timer.state;

public interface TwoArgCallback<T, R> {
    void accept(T t, R r);
}
