package u.a.a.c.c;

/**
 * Stands for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (package-private
 * in the library). Its lifecycle entry point d is kept here because Hilt 2.28 has no such type to
 * put back; the component bases implement it and the retained component overrides its member.
 */
public final class b_2 {
    private b_2() {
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
