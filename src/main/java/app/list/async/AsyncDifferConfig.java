package app.list.async;

import java.util.concurrent.Executor;

import t.s.b.l;

/**
 * Configuration for diffing lists in the background.
 *
 * @param <T> Type of the list items.
 */
public final class AsyncDifferConfig<T> {
    public Executor mainThreadExecutor;

    public final l<T> diffCallback;

    public AsyncDifferConfig(
            l<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Static, so one diff executor and its lock are shared by every config instance.
     */
    public static Executor sDiffExecutor;
    public static final Object sExecutorLock = new Object();

}
