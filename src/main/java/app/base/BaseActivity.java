package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solveno.multitimer.ui.MainActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.EntryPoints;

/**
 * Abstract activity that injects its members every time {@link #onCreate(Bundle)} is called.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, app.hilt.provider.Provider<Object> {

  /**
   * Volatile, so a thread that skips the lock in generatedComponent() still sees a fully built component.
   */
  public volatile ActivityComponentManager activityComponent;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-check locking to prevent race condition while keeping things fast.
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponent.generatedComponent();
  }

  /** The activity component, for the fragment component managers. */
  @Override
  public Object get() {
    return generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory =
        b.f.a.a.a.l0(
            EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class).getActivityViewModelFactory());
    // Falls back to the default factory when the component gives none.
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    super.onCreate(savedInstanceState);
  }
}
