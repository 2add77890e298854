/*
 * Counts elapsed time upward with no fixed end, and feeds that time to the alarm controller and to
 * listeners. A CountDownTimer is used only as a one-second tick source. settingItem.millsInFuture
 * holds the time banked from earlier running stretches. timerStateItem.value holds the timestamp
 * of the current stretch, or of the pause. start, pause and stop update these two fields together,
 * and each tick rebuilds elapsedDuration from them. All tick work runs in this class's main-thread
 * coroutine scope, so dispose cancels any pending tick.
 */
package com.solveno.multitimer.util.timer

import android.os.CountDownTimer
import app.timer.factory.Duration
import app.media.AlarmController
import app.media.AlarmTargetComparator
import app.media.TimerAlarmScheduler
import app.timer.contract.TimerController
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ForwardTimer(
    private var timerItemWithAlarms: TimerItemWithAlarmItemList,
    private val alarm: AlarmController,
    @JvmField var listener: TimerController.TimerListener? = null,
) : TimerController, AlarmController by alarm, CoroutineScope {
    /**
     * SupervisorJob keeps one failed tick coroutine from cancelling the scope and the ticks that
     * follow it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Always 0 for this timer, because it counts up and has no total length.
     */
    override fun getTotalTime(): Long
        = 0

    override fun getTimerWithAlarms(): TimerItemWithAlarmItemList
        = timerItemWithAlarms

    override fun setTimerWithAlarms(value: TimerItemWithAlarmItemList) {
        // The incoming item's timerStateItem is replaced with the current one, so swapping
        // settings does not reset a running or paused timer.
        timerItemWithAlarms = value.copy(
            timerItem = value.timerItem.copy(
                timerStateItem = timerItem.timerStateItem
            ),
        )
        (alarm as? TimerAlarmScheduler)?.let { timerAlarmScheduler ->
            timerAlarmScheduler.alarmItems =
                value.alarmItems.sortedWith(AlarmTargetComparator())
            // The scheduler gets the unmodified value, while the alarm list it receives is the
            // sorted copy.
            timerAlarmScheduler.timerItemWithAlarmItemList = value
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private val timerItem: TimerItem get() = timerWithAlarms.timerItem
    /**
     * Holds the last value computed by a tick, and is passed to listeners on pause.
     */
    private var elapsedDuration = Duration(0, 0, 0, 0)
    private val listeners: MutableList<TimerController.TimerListener> = mutableListOf()

    override fun start(millisInFuture: Long) {
        // The tick timer is created once and reused until pause() or stop() discards it.
        if (countDownTimer == null) {
            countDownTimer = TickCountDownTimer()
        }
        countDownTimer?.start()
        // A fresh start clears the banked time. A resume from pause keeps it, so counting
        // continues from where it stopped.
        if (!timerItem.timerStateItem.isPaused) {
            timerItem.settingItem.millsInFuture = 0
            elapsedDuration = Duration()
        }
        timerItem.timerStateItem.state = TimerState.Active
        // This timestamp is the base that ticks and pause() measure the running time from.
        timerItem.timerStateItem.value = System.currentTimeMillis()
        listener?.onStarted(timerItem)
        listeners.forEach {
            it.onStarted(timerItem)
        }
    }

    override fun dispose() {
        countDownTimer?.cancel()
        countDownTimer = null
        listeners.clear()
        listener = null
        // Cancels the coroutine scope, so tick coroutines already queued are dropped and nothing
        // new can launch.
        cancel()
        alarm.stopAlarm()
    }

    override fun pause() {
        countDownTimer?.cancel()
        countDownTimer = null
        val currentTimeMillis = System.currentTimeMillis()
        // Banks the running stretch. For example, started at 10,000 ms with 0 banked and paused at
        // 25,000 ms gives 15,000 ms banked.
        timerItem.settingItem.millsInFuture += currentTimeMillis - timerItem.timerStateItem.value
        timerItem.timerStateItem.state = TimerState.Paused
        timerItem.timerStateItem.value = currentTimeMillis
        listener?.onPaused(timerItem, elapsedDuration)
        listeners.forEach {
            it.onPaused(timerItem, elapsedDuration)
        }
    }

    override fun stop() {
        alarm.reset()
        alarm.silence()
        countDownTimer?.cancel()
        countDownTimer = null
        // Listeners are told about the stop with a zero duration, because everything is reset
        // before notifying.
        elapsedDuration = Duration()
        timerItem.settingItem.millsInFuture = 0
        timerItem.timerStateItem.state = TimerState.Stopped
        timerItem.timerStateItem.value = 0
        listener?.onStopped(timerItem, elapsedDuration)
        listeners.forEach {
            it.onStopped(timerItem, elapsedDuration)
        }
    }

    override fun silence() {
        alarm.silence()
    }

    override fun restart() {
        silence()
        start(0)
    }

    override fun setListener(timerListener: TimerController.TimerListener?) {
        listener = timerListener
    }

    override fun addListener(timerListener: TimerController.TimerListener) {
        // Adding the same listener twice is an error, while removing an absent one is a silent
        // no-op.
        if (listeners.contains(timerListener)) {
            throw Exception("cannot add the same listener")
        }
        listeners.add(timerListener)
    }

    override fun removeListener(timerListener: TimerController.TimerListener) {
        if (listeners.contains(timerListener)) {
            listeners.remove(timerListener)
        }
    }

    override fun clearListeners() {
        listeners.clear()
    }

    /**
     * Long.MAX_VALUE as the length means the tick source effectively never runs out, and it ticks
     * every 1000 ms.
     */
    inner class TickCountDownTimer : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            launch(Dispatchers.Main.immediate) {
                // Ticks from a timer that pause or stop already discarded, or that start replaced,
                // are ignored.
                if (countDownTimer !== this@TickCountDownTimer) return@launch
                val overtime = System.currentTimeMillis() - timerItem.timerStateItem.value
                // Split the elapsed seconds into days, hours, minutes and seconds.
                val totalSeconds = ((timerItem.settingItem.millsInFuture + overtime) / 1000.0).roundToLong()
                // For example, 90,061,500 ms rounds to 90,062 s, which splits into 1 day, 1 hour,
                // 1 minute and 2 seconds.
                val remainderOfDay = totalSeconds % 86400
                val remainderOfHour = remainderOfDay % 3600
                elapsedDuration = Duration(
                    totalSeconds / 86400,
                    remainderOfDay / 3600,
                    remainderOfHour / 60,
                    remainderOfHour % 60
                )
                // The alarm controller sees elapsed whole seconds as milliseconds, so alarm
                // targets are matched at one-second resolution.
                checkAlarmTime(elapsedDuration.toMillis())
                timerItem.timerStateItem.state = TimerState.Active
                listener?.onTick(timerItem, elapsedDuration)
                listeners.forEach {
                    it.onTick(timerItem, elapsedDuration)
                }
            }
        }

        /**
         * Left empty, because with a Long.MAX_VALUE length this is not reached in practice.
         */
        override fun onFinish() {
        }
    }
}
