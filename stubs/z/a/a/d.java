package z.a.a;

import timber.log.Timber;

/** Stands for timber.log.Timber under the short name the code uses; each call hands on to it. */
public final class d {
    private d() {
    }

    /** Timber.e(Throwable) */
    public static void b(Throwable t) {
        Timber.e(t);
    }
}
