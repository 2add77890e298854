package app.list.async;

import java.util.concurrent.Executor;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Configuration for diffing lists in the background.
 *
 * @param <T> Type of the list items.
 */
public final class AsyncDifferConfig<T> {
    public Executor mainThreadExecutor;

    public final DiffUtil.ItemCallback<T> diffCallback;

    public AsyncDifferConfig(
            DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Static, so one diff executor and its lock are shared by every config instance.
     */
    public static Executor sDiffExecutor;
    public static final Object sExecutorLock = new Object();

}
