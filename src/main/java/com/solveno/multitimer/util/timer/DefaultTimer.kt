/*
 * Runs one countdown timer on Android's CountDownTimer and keeps its state in the state item of
 * the stored TimerItem. Countdown ticks are posted to the main dispatcher, which updates
 * remainingTime, writes the Active state and notifies the listener list. When the countdown
 * finishes, the end alarm fires and the timer either completes, restarts if it repeats, or enters
 * overtime with a second counter that counts up from the end moment. Pause and stop cancel the
 * countdown and rebuild it in a main-thread coroutine, so the new timer appears only after the
 * call returns. setTimerWithAlarms swaps in new settings but keeps the live state, and stops the
 * timer when the duration changed.
 */
package com.solveno.multitimer.util.timer

import android.os.CountDownTimer
import app.timer.factory.Duration
import app.media.AlarmController
import app.media.BasicTimerAlarmScheduler
import app.media.TimerAlarmScheduler
import app.timer.contract.TimerController
import app.timer.contract.TimerController.TimerListener
import app.ui.common.helpers.fireEndAlarm
import app.ui.common.helpers.restartCountDown
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerStateItem
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AlarmController calls are delegated to alarm. The class is its own CoroutineScope, so all tick
 * and completion work launched here is cancelled together by dispose.
 */
open class DefaultTimer(
    timerItemWithAlarmItemList: TimerItemWithAlarmItemList,
    protected open val alarm: AlarmController,
    @JvmField protected var listener: TimerListener?
) :
    AlarmController by alarm,
    TimerController,
    CoroutineScope {
    /**
     * SupervisorJob keeps one failed tick job from cancelling the others. Once dispose cancels
     * this scope, later launches never run.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * timerItem and timerState read through this field, so replacing it also changes which state
     * item setTimerState writes.
     */
    protected var timerItemWithAlarmItems: TimerItemWithAlarmItemList = timerItemWithAlarmItemList
    protected var totalMillis: Long = timerItem.settingItem.millsInFuture
    protected val listeners: MutableList<TimerListener> = mutableListOf()
    /**
     * A timer restored as Paused stores its remaining millis in the state value. For example,
     * 90500 rounds to 91 s and shows 1 min 31 s.
     */
    var remainingTime: Duration = if (timerState.state == TimerState.Paused) {
        millisToDuration(timerState.value)
    } else {
        millisToDuration(totalMillis)
    }
    /**
     * A paused timer gets a countdown built for its remaining time, which restartTimer(0) then
     * keeps. Otherwise it is null, so restartTimer builds one from the stored duration.
     */
    var countDownTimer: CountDownTimer? = if (timerState.isPaused) {
        createCountDownTimer(timerState.value)
    } else {
        null
    }
    /**
     * This holds the millisUntilFinished of the latest tick and stays 0 until the first tick.
     * pause rebuilds the countdown from it.
     */
    protected var lastTickMillis = 0L
    protected var overTimeTimer: CountDownTimer? = null
    private var settingChanged = false

    /** The countdown under the name OneShotTimer uses. */
    protected var positiveCountDown: CountDownTimer?
        get() = countDownTimer
        set(value) {
            countDownTimer = value
        }

    /**
     * The overtime counter: it ticks every second and reports the time since the moment the
     * countdown ended (the state value). It must be created on the main thread.
     */
    protected fun createOverTimeTimer(): CountDownTimer {
        // A Long.MAX_VALUE length means the counter never ends in practice, so onFinish has
        // nothing to do.
        return object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@DefaultTimer.launch(Dispatchers.Main.immediate) {
                    remainingTime =
                        millisToDuration(System.currentTimeMillis() - timerState.value)
                    listeners.forEach {
                        it.onTick(timerItem, remainingTime)
                    }
                }
            }

            override fun onFinish() {}
        }
    }

    /** Called after new settings were applied; does nothing by default. */
    open fun onItemChanged(timerItemWithAlarmItems: TimerItemWithAlarmItemList) {
    }

    /**
     * Adding a listener that is already registered throws instead of delivering events twice.
     */
    override fun addListener(listener: TimerListener) {
        if (listeners.contains(listener)) {
            throw Exception("cannot add the same listener")
        }
        this.listeners.add(listener)
    }

    /**
     * The timers are cancelled before the scope is cancelled. After cancel(), any later launch
     * from a pending tick does not run.
     */
    override fun dispose() {
        listeners.clear()
        this.listener = null
        cancelOverTime()
        countDownTimer?.cancel()
        cancel()
        alarm.stopAlarm()
    }

    override fun clearListeners() {
        listeners.clear()
    }

    final override fun getTimerWithAlarms(): TimerItemWithAlarmItemList {
        return this.timerItemWithAlarmItems
    }

    final override fun getTotalTime(): Long {
        return this.totalMillis
    }

    override fun removeListener(listener: TimerListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    final override fun setTimerWithAlarms(timerItemWithAlarmItemList: TimerItemWithAlarmItemList) {
        // Only the stored item and the incoming item are compared, using isSettingChanged.
        this.settingChanged =
            isSettingChanged(this.timerItemWithAlarmItems.timerItem, timerItemWithAlarmItemList.timerItem)

        // The current state item is carried into the copy, so a running or paused state survives
        // the new settings.
        this.timerItemWithAlarmItems = timerItemWithAlarmItemList.copy(
            timerItem = timerItemWithAlarmItemList.timerItem.copy(
                timerStateItem = timerState
            )
        )

        // totalMillis and the display are reset even while the timer is running. A changed
        // duration then also leads to stop below.
        totalMillis = timerItemWithAlarmItemList.timerItem.settingItem.millsInFuture
        remainingTime = millisToDuration(totalMillis)
        // The scheduler takes the stored item, so an alarm reports the timer's current settings
        (alarm as? BasicTimerAlarmScheduler)?.apply {
            this.timerItemWithAlarmItemList = timerItemWithAlarmItems
        } ?: (alarm as? TimerAlarmScheduler)?.apply {
            this.timerItemWithAlarmItemList.alarmItems = timerItemWithAlarmItemList.alarmItems
        }

        onItemChanged(timerItemWithAlarmItemList)
        // The flag is cleared before stop(), which runs after onItemChanged has seen the new item.
        if (this.settingChanged) {
            this.settingChanged = false
            stop()
        }
    }

    override fun setListener(listener: TimerListener?) {
        this.listener = listener
    }

    /**
     * With 0, an existing countdown, such as a paused one, is kept and resumed. The state value is
     * set to the full duration, not to the remaining time.
     */
    override fun start(millisInFuture: Long) {
        restartTimer(millisInFuture)
        countDownTimer?.start()
        setTimerState(
            TimerState.Active,
            timerItem.settingItem.millsInFuture
        )

        listener?.onStarted(timerItem)
        listeners.forEach {
            it.onStarted(timerItem)
        }
    }

    override fun restart() {
        // restart is ignored while the timer is active.
        if (timerItem.timerStateItem.isActive) {
            return
        }
        cancelOverTime()
        alarm.silence()
        restartCountDown(this)
    }

    open fun restartTimer(timeMills: Long = 0) {
        // There are three cases. A nonzero value becomes the new duration, so 60000 sets 1 min.
        // With 0 and no countdown, the stored duration is used. With 0 and an existing countdown,
        // the method returns and keeps that countdown.
        val timeMills = if (timeMills != 0L) {
            totalMillis = timeMills
            remainingTime = millisToDuration(timeMills)
            timerItem.settingItem.millsInFuture = timeMills
            timeMills
        } else if (countDownTimer == null) {
            timerItem.settingItem.millsInFuture
        } else {
            return
        }
        countDownTimer = createCountDownTimer(timeMills)
    }

    open fun createCountDownTimer(timeMills: Long): CountDownTimer {
        return object : CountDownTimer(timeMills, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                onTimerTick(millisUntilFinished)
            }


            override fun onFinish() {
                onTimerComplete()
            }
        }
    }

    open fun onTimerTick(millsUntilFinished: Long) {
        // The state value becomes the remaining time as a Duration converted back to millis.
        launch(Dispatchers.Main.immediate) {
            lastTickMillis = millsUntilFinished
            val milliseconds = lastTickMillis
            remainingTime = millisToDuration(milliseconds)
            setTimerState(TimerState.Active, remainingTime.toMillis())
            listeners.forEach {
                it.onTick(timerItem, remainingTime)
            }
        }

    }

    open fun onTimerComplete() {
        // This runs off the main thread, so the overtime counter below is created inside
        // withContext(Dispatchers.Main).
        launch(Dispatchers.Default) {
            alarm.silence()
            fireEndAlarm(alarm)
            // A repeated timer never enters overtime, even when isOverTime is set. For example,
            // repeated = true with isOverTime = true completes and restarts.
            if (timerItem.settingItem.repeated || !timerItem.settingItem.isOverTime) {
                remainingTime = Duration()
                setTimerState(TimerState.Completed, 0)
                // The listener list hears onCompleted only for a timer that does not repeat, while
                // the single listener hears it in both cases.
                if (!timerItem.settingItem.repeated) {
                    listeners.forEach {
                        it.onCompleted(timerItem)
                    }
                } else {
                    restartCountDown(this@DefaultTimer)
                }
                listener?.onCompleted(timerItem)
            } else {
                // In overtime the state value holds the moment the countdown ended.
                setTimerState(TimerState.Overtime, System.currentTimeMillis())
                listeners.forEach {
                    it.onOvertime(timerItem)
                }
                listener?.onOvertime(timerItem)
                overTimeTimer =
                    withContext(Dispatchers.Main) {
                        object : CountDownTimer(Long.MAX_VALUE, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                this@DefaultTimer.launch(Dispatchers.Main.immediate) {
                                    remainingTime =
                                        millisToDuration(System.currentTimeMillis() - timerState.value)
                                    listeners.forEach {
                                        it.onTick(timerItem, remainingTime)
                                    }
                                }
                            }

                            override fun onFinish() {}
                        }
                    }.start()
            }
        }
    }

    override fun pause() {
        cancelOverTime()
        alarm.silence()
        countDownTimer?.cancel()
        countDownTimer = null
        launch(Dispatchers.Main) {
            countDownTimer = createCountDownTimer(lastTickMillis)
        }
        setTimerState(TimerState.Paused, remainingTime.toMillis())

        listener?.onPaused(timerItem, remainingTime)
        listeners.forEach {
            it.onPaused(timerItem, remainingTime)
        }
    }

    override fun stop() {
        cancelOverTime()
        alarm.silence()
        countDownTimer?.cancel()
        remainingTime = millisToDuration(totalMillis)

        countDownTimer = null
        // The countdown is rebuilt for the full stored duration, and restartTimer also resets
        // totalMillis.
        launch(Dispatchers.Main) {
            restartTimer(timerItem.settingItem.millsInFuture)
        }
        setTimerState(TimerState.Stopped, timerItem.settingItem.millsInFuture)

        listener?.onStopped(timerItem, remainingTime)
        listeners.forEach {
            it.onStopped(timerItem, remainingTime)
        }
    }

    fun cancelOverTime() {
        overTimeTimer?.cancel()
        overTimeTimer = null
    }

    protected val timerState: TimerStateItem
        get() = timerItem.timerStateItem

    protected val timerItem: TimerItem
        get() = timerItemWithAlarmItems.timerItem

    /**
     * Only a change in duration counts as a setting change. Subclasses may widen the check.
     */
    open fun isSettingChanged(
        first: TimerItem,
        second: TimerItem
    ): Boolean {
        return first.settingItem.millsInFuture != second.settingItem.millsInFuture
    }


    /**
     * The state item is changed in place, so any holder of the same TimerItem sees the change.
     */
    protected fun setTimerState(state: TimerState, value: Long) {
        timerItem.timerStateItem.state = state
        timerItem.timerStateItem.value = value
    }
}

/** Rounds milliseconds to whole seconds and splits them into days, hours, minutes and seconds. */
private fun millisToDuration(millis: Long): Duration {
    // Halves round up, so 3661500 ms becomes 3662 s, which splits into 0 d 1 h 1 min 2 s.
    val totalSeconds = (millis / 1000.0).roundToLong()
    val days = totalSeconds / 86400
    val secondsOfDay = totalSeconds % 86400
    val hours = secondsOfDay / 3600
    val secondsOfHour = secondsOfDay % 3600
    return Duration(days, hours, secondsOfHour / 60, secondsOfHour % 60)
}
