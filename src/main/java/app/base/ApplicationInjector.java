package app.base;

import com.solveno.multitimer.ui.MultiTimerApplication;

/**
 * The interface that {@link BaseApplication} uses to inject dependencies into the classes that
 * extend it.
 */
public interface ApplicationInjector {

  /**
   * Called from BaseApplication.onCreate before super.onCreate runs.
   */
  void injectApplication(MultiTimerApplication application);
}
