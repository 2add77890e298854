package u.a.a.c.c;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ViewComponentManager; only its nested
 * ViewComponentBuilderEntryPoint (b_2) is used under the short name.
 */
public final class g {
    private g() {
    }

    /** ViewComponentManager.ViewComponentBuilderEntryPoint */
    public interface b_2 extends ViewComponentManager.ViewComponentBuilderEntryPoint {
    }
}
