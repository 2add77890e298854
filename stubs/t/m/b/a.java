package t.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stands for androidx.fragment.app.BackStackRecord (a FragmentTransaction, package-private in the
 * library) under the short name the code uses; it hands on to a transaction begun on the manager.
 */
public final class a {
    private final FragmentTransaction transaction;

    public a(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** remove(fragment) */
    public a q(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** replace(containerViewId, fragment, tag) */
    public a g(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commit() */
    public int e() {
        return transaction.commit();
    }

    /** commitInternal(allowStateLoss): commitAllowingStateLoss() when true */
    public int i(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
