/*
 * Adds overtime, switch and time-format changes to the time callback, so one object receives all
 * four kinds of time setting change.
 */
package app.ui.setting.listener;

import com.solveno.multitimer.ui.setting.widget.TimeFormat;

public interface TimeSettingChangedListener extends TimeChangedListener {
    void onOvertimeChanged(boolean z);

    void onSwitchChanged(boolean z);

    void onTimeFormatChanged(TimeFormat timeFormat);
}
