package u.a.a.c.c;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.FragmentComponentManager; only its nested
 * FragmentComponentBuilderEntryPoint (a) is used under the short name.
 */
public final class e {
    private e() {
    }

    /** FragmentComponentManager.FragmentComponentBuilderEntryPoint */
    public interface a extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }
}
