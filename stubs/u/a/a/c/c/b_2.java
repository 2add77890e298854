package u.a.a.c.c;

/**
 * Stands for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (package-private
 * in the library, so only its nested entry points are given here).
 */
public final class b_2 {
    private b_2() {
    }

    /** ActivityRetainedComponentManager.LifecycleComponentBuilderEntryPoint: retainedComponentBuilder() */
    public interface b_3 extends
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint {
    }

    /**
     * The retained component's lifecycle entry point (ActivityRetainedLifecycleEntryPoint in later
     * Hilt versions; Hilt 2.28 has none): the lifecycle that is told when the retained component
     * is cleared.
     */
    public interface d {
        Object getRetainedListeners();
    }
}
