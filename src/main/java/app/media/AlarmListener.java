/*
 * Callback that is told which timer, and which of its alarm items, has just fired.
 */
package app.media;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;

public interface AlarmListener {
    void onAlarmTriggered(TimerItem timerItem, AlarmItem alarmItem);
}
