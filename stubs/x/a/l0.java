package x.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stands for kotlinx.coroutines.Dispatchers under the short name the code uses. */
public final class l0 {
    private l0() {
    }

    /** Dispatchers.Main */
    public static final CoroutineDispatcher a = Dispatchers.getMain();
}
