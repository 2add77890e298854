/*
 * Contract for handing an AppSettingFragment instance to an implementing navigator.
 */
package app.ui.settings;

import com.solveno.multitimer.ui.appSetting.AppSettingFragment;

public interface AppSettingNavigator {
    void injectAppSettingFragment(AppSettingFragment fragment);
}
