/*
 * Changes the stop and restart behaviour of the inherited countdown timer. A stop resets the state
 * to zero and prepares a new countdown. A restart is ignored while the timer is running.
 */
package com.solveno.multitimer.util.timer

import app.media.AlarmController
import app.timer.contract.TimerController
import app.timer.factory.Duration
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneShotTimer(
    timerItem: TimerItemWithAlarmItemList,
    alarm: AlarmController,
    listener: TimerController.TimerListener? = null,
) : DefaultTimer(timerItem, alarm, listener) {
    override fun stop() {
        cancelOverTime()
        alarm.silence()
        positiveCountDown?.cancel()
        totalMillis = 0
        timerItem.timerStateItem.state = TimerState.Stopped
        timerItem.settingItem.millsInFuture = 0
        timerItem.timerStateItem.value = 0
        remainingTime = Duration()
        positiveCountDown = null
        // Dispatchers.Main queues this block, so on the main thread the stop listeners are
        // notified first. The block reads millsInFuture when it runs, not at the moment stop is
        // called.
        launch(Dispatchers.Main) {
            positiveCountDown = createCountDownTimer(timerItem.settingItem.millsInFuture)
        }
        listener?.onStopped(timerItem, remainingTime)
        listeners.forEach {
            it.onStopped(timerItem, remainingTime)
        }
    }

    override fun restart() {
        // A restart is ignored while the timer is active.
        if (timerItem.timerStateItem.isActive) return
        cancelOverTime()
        alarm.silence()
        // Restarts from totalMillis, and that value is 0 if stop ran before this call.
        start(totalMillis)
    }
}
