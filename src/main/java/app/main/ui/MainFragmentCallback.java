/*
 * Declares one method that takes a MainFragment, for implementers to inject into it.
 */
package app.main.ui;

import com.solveno.multitimer.ui.main.MainFragment;

public interface MainFragmentCallback {
    void injectMainFragment(MainFragment mainFragment);
}
