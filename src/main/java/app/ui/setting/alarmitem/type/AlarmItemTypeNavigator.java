/*
 * Declares one callback through which an implementer receives the alarm type fragment.
 */
package app.ui.setting.alarmitem.type;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeFragment;

public interface AlarmItemTypeNavigator {
    void bindFragment(AlarmItemTypeFragment fragment);
}
