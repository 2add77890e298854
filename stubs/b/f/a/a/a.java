package b.f.a.a;

/**
 * Stands for members that the shrunk build merged under this short name and that no served
 * library holds where the code can reach them; every other member it had is called under its real
 * name now.
 */
public final class a {
    private a() {
    }

    /**
     * Hilt's DefaultViewModelFactories.getFactoryFromSet (private in hilt-android 2.28-alpha): the
     * one factory of the set, or null for an empty set.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory l0(
            java.util.Set<androidx.lifecycle.ViewModelProvider.Factory> factories) {
        if (factories.isEmpty()) {
            return null;
        }
        if (factories.size() > 1) {
            throw new IllegalStateException(
                    "At most one default view model factory is expected. Found " + factories);
        }
        androidx.lifecycle.ViewModelProvider.Factory factory = factories.iterator().next();
        if (factory == null) {
            throw new IllegalStateException("Default view model factory must not be null.");
        }
        return factory;
    }

    /**
     * The main thread as Hilt's later ThreadUtil keeps it (hilt-android 2.28-alpha has no
     * ThreadUtil), filled on first use.
     */
    public static Thread b_5;
}
