package app.media

import app.settings.TimerSettings
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.util.alarm.VibratorManager

/**
 * Manages reminder for a timer
 */
class TimerAlarmController(
    var timerItem: TimerItem,
    alarmItem: AlarmItem? = null,
    private val mediaPool: MediaPlayPool,
    vibratorManager: VibratorManager,
    preferenceStorage: TimerSettings,
    flashManager: FlashlightController,
    private val listener: AlarmListener? = null
) :
    AlarmController {
    /**
     * While null, checkAlarmTime does nothing.
     */
    var alarmItem: AlarmItem? = alarmItem
    private val alarmHelper =
        AlarmPlayer(
            vibratorManager,
            mediaPool,
            preferenceStorage,
            flashManager
        )

    override fun checkAlarmTime(time: Long) {
        alarmItem?.let {
            // The listener is told before the alarm starts and gets a copy, not the live item.
            // Its composite setting is copied as it is (copy() would rewind it), so the step that
            // rang stays the one it shows.
            listener?.onAlarmTriggered(timerItem.copy(compositeSetting = timerItem.compositeSetting?.run { copy(activeTimerIndex = activeTimerIndex) }), it)
            alarmHelper.startAlarm(timerItem.createTime, it)
        }
    }

    override fun reset() {
    }

    override fun stopAlarm() {
        // Players are keyed by timerItem.createTime, the same key startAlarm receives.
        mediaPool.releasePlayer(timerItem.createTime)
    }

    override fun silence() {
        alarmHelper.stopAlarm()
    }
}
