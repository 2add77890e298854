/*
 * Declares one method that takes a DrawerSettingFragment, for implementers to inject into it.
 */
package app.drawer.setting;

import com.solveno.multitimer.ui.drawer.DrawerSettingFragment;

public interface DrawerSettingCallback {
    void injectDrawerSettingFragment(DrawerSettingFragment drawerSettingFragment);
}
