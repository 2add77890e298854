package u.a.a.c.c;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ServiceComponentManager; only its nested
 * ServiceComponentBuilderEntryPoint (a) is used under the short name.
 */
public final class f {
    private f() {
    }

    /** ServiceComponentManager.ServiceComponentBuilderEntryPoint */
    public interface a extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }
}
