package z.a.a;

import timber.log.Timber;

/** Stands for timber.log.Timber.Tree under the short name the code uses: d(priority, tag, message, t) is log. */
public abstract class b_2 extends Timber.Tree {
    public abstract void d(int priority, String tag, String message, Throwable t);

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        d(priority, tag, message, t);
    }
}
