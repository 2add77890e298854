/*
 * Callback that receives a SettingFragment so the implementer can bind to it.
 */
package app.decor;

import com.solveno.multitimer.ui.setting.SettingFragment;

public interface FragmentCallback {
    void attachFragment(SettingFragment settingFragment);
}
