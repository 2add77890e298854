/*
 * Declares one method that receives a PreSettingFragment for injection.
 */
package app.autostart;

import com.solveno.multitimer.ui.preSetting.PreSettingFragment;

public interface PreSettingFragmentInjector {
    void injectPreSettingFragment(PreSettingFragment fragment);
}
