package app.base;

import android.app.Application;

import com.solveno.multitimer.ui.MultiTimerApplication;

/**
 * An {@link Application} that holds a component manager for itself
 * and injects its members when {@link #onCreate} is called.
 */
public abstract class BaseApplication extends Application implements u.a.b.b_2 {

  /**
   * Built eagerly at construction, so e() needs no lazy creation or lock.
   */
  public final u.a.a.c.c.c componentManager = new u.a.a.c.c.c(new u.a.a.c.c.d() {
  });

  @Override
  public final Object e() {
    return componentManager.e();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) e()).injectApplication((MultiTimerApplication) this);
    super.onCreate();
  }
}
