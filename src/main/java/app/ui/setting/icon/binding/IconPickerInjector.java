/*
 * Declares the hook that injects dependencies into an icon picker fragment.
 */
package app.ui.setting.icon.binding;

import com.solveno.multitimer.ui.setting.icon.IconPickerFragment;

public interface IconPickerInjector {
    void injectIconPickerFragment(IconPickerFragment fragment);
}
