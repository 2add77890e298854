package u.a.a.c.c;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Stands for dagger.hilt.android.internal.managers.ApplicationComponentManager (final in the
 * library, so it is held, not extended): e() is generatedComponent().
 */
public class c implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final ApplicationComponentManager manager;

    public c(d componentCreator) {
        this.manager = new ApplicationComponentManager(componentCreator);
    }

    public Object e() {
        return manager.generatedComponent();
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
