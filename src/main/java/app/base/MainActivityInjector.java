package app.base;

import com.solveno.multitimer.ui.MainActivity;

/**
 * The interface that {@link BaseActivity} uses to inject dependencies into the classes that
 * extend it.
 */
public interface MainActivityInjector {

  /**
   * Called from BaseActivity.onCreate before super.onCreate, with the activity cast to
   * MainActivity.
   */
  void injectMainActivity(MainActivity activity);
}
