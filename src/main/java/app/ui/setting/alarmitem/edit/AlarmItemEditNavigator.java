/*
 * Declares one callback through which an implementer receives the alarm item edit fragment.
 */
package app.ui.setting.alarmitem.edit;

import com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditFragment;

public interface AlarmItemEditNavigator {
    void bindAlarmItemEditFragment(AlarmItemEditFragment fragment);
}
