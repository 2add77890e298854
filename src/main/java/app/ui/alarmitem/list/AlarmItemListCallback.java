/*
 * Contract for binding an alarm item list fragment to an implementing object.
 */
package app.ui.alarmitem.list;

import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListFragment;

public interface AlarmItemListCallback {
    void bindFragment(AlarmItemListFragment alarmItemListFragment);
}
