/*
 * Injection hook that BaseCompositeSettingItemView calls from both constructors, passing itself.
 */
package app.ui.setting.listener;

import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView;

public interface CompositeSettingItemAttachListener {

    void attachTo(CompositeSettingItemView compositeSettingItemView);
}
