package app.base;

import android.app.Application;

import com.solveno.multitimer.ui.MultiTimerApplication;

import app.hilt.manager.ComponentSupplier;
import app.hilt.manager.ServiceComponentProvider;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An {@link Application} that holds a component manager for itself
 * and injects its members when {@link #onCreate} is called.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object>, app.hilt.provider.Provider<Object> {

  /**
   * Built eagerly at construction, so generatedComponent() needs no lazy creation or lock.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return new ServiceComponentProvider(new ServiceBuilder(BaseApplication.this)).get();
    }
  });

  /** Supplies the application component that ServiceComponentProvider builds for this application. */
  public static final class ServiceBuilder implements ComponentSupplier {
    public final BaseApplication this$0;

    public ServiceBuilder(BaseApplication application) {
      this.this$0 = application;
    }

    @Override
    public Object get() {
      return new ServiceComponentProvider(this).get();
    }
  }

  @Override
  public Object get() {
    return generatedComponent();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).injectApplication((MultiTimerApplication) this);
    super.onCreate();
  }
}
