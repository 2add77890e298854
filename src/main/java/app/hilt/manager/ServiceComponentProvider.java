/*
 * Builds the application-level AppComponentImpl on first request and caches it, using
 * double-checked locking on lock with the volatile cachedComponent. The supplied ComponentSupplier
 * must be a BaseApplication.ServiceBuilder. Its enclosing application becomes an
 * ApplicationModule, which is passed with a new DatabaseConfig and DatabaseHolder into the
 * component.
 */
package app.hilt.manager;

import app.base.AppComponentImpl;
import app.base.BaseApplication;
import app.database.DatabaseConfig;
import app.database.DatabaseHolder;
import app.hilt.context.ApplicationModule;
import app.hilt.provider.Provider;

import dagger.internal.Preconditions;

/** Lazily creates the {@link AppComponentImpl}. */
public final class ServiceComponentProvider implements Provider<Object> {

    public final Object lock = new Object();
    public final ComponentSupplier module;
    public volatile Object cachedComponent;

    public ServiceComponentProvider(ComponentSupplier module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (cachedComponent == null) {
            synchronized (lock) {
                if (cachedComponent == null) {
                    // Any other ComponentSupplier fails this cast with ClassCastException on the
                    // first get.
                    BaseApplication.ServiceBuilder builder = (BaseApplication.ServiceBuilder) module;
                    ApplicationModule serviceModule = new ApplicationModule(builder.this$0);
                    Preconditions.checkBuilderRequirement(serviceModule, ApplicationModule.class);

                    // A fresh config and holder are created here, but because of the cache this
                    // happens once per provider.
                    DatabaseConfig databaseConfig = new DatabaseConfig();
                    DatabaseHolder databaseHolder = new DatabaseHolder();
                    cachedComponent =
                            new AppComponentImpl(serviceModule, databaseConfig, databaseHolder, null);
                }
            }
        }
        return cachedComponent;
    }
}
