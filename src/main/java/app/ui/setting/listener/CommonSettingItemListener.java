/*
 * Callbacks for a common setting row: a click with its view and CommonSettingItem, and a changed
 * string value.
 */
package app.ui.setting.listener;

import android.view.View;

import com.solveno.multitimer.model.CommonSettingItem;

public interface CommonSettingItemListener {

    void onItemClick(View view, CommonSettingItem commonSettingItem);

    void onValueChanged(String str);
}
