/*
 * Runs a list of sub-timers one after another as a single countdown, using the base timer's
 * countdown for whichever sub-timer activeTimerIndex selects. On each tick, restTime is the
 * current sub-timer's remaining millis plus the summed lengths of all later sub-timers, and both
 * it and the active index are written back into compositeSetting so the stored model follows the
 * run. When a sub-timer finishes, onTimerComplete moves to the next one, or past the last one
 * enters Completed or Overtime. stop rewinds to the first sub-timer and the composite total.
 * Depending on alarmTiming, alarms ring when a sub-timer starts or when it completes.
 */
package com.solveno.multitimer.util.timer

import app.timer.factory.Duration
import app.timer.contract.TimerController
import app.media.TimerAlarmController
import app.ui.common.helpers.alarm
import app.ui.common.helpers.restartCountDown
import com.solveno.multitimer.model.AlarmTiming
import com.solveno.multitimer.model.CompositeEntity
import com.solveno.multitimer.model.CompositeTimerItem
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompositeTimer(
    timerItemWithAlarmItemList: TimerItemWithAlarmItemList,
    override val alarm: TimerAlarmController,
    listener: TimerController.TimerListener?
) : DefaultTimer(
    timerItemWithAlarmItemList = timerItemWithAlarmItemList,
    alarm = alarm,
    listener = listener
) {
    /**
     * Index into timerList of the sub-timer being counted; outside code changes it through
     * setActiveTimerIndex, which also copies it into compositeSetting.
     */
    var activeTimerIndex = 0
        private set
    /**
     * Guards the start-time alarm in start: once it has rung, paused is true, so resuming the same
     * sub-timer does not ring again; only auto-advance and stop clear it.
     */
    var paused = false
    private lateinit var timerList: List<CompositeTimerItem>

    //剩余时间
    private var restTime = 0L

    /**
     * The `!!` throws if compositeSetting is null, so this class needs a composite setting on the
     * item.
     */
    private val compositeSetting get() = timerItem.compositeSetting!!
    override fun onItemChanged(`new`: TimerItemWithAlarmItemList) {
        // Rebuilds the flat leaf list from the item's composite entity list;
        // buildCompositeTimerList returning null throws here.
        timerList =
            CompositeEntity.buildCompositeTimerList(timerItemWithAlarmItems.compositeEntityList)!!
                .getLeafItems()
        timerItemWithAlarmItems.timerItem.compositeSetting?.restTime = restTime
    }

    init {
        activeTimerIndex = compositeSetting.activeTimerIndex
        paused = timerState.isPaused
        // Example: sub-timers of 60 s, 120 s and 30 s with index 0 give 150 000 ms for the later
        // ones; when paused, the value stored with the paused state is added on top.
        restTime =
            if (timerState.isPaused) getRemainingTime(activeTimerIndex) + timerState.value else
                getRemainingTime(activeTimerIndex)
        timerItemWithAlarmItems.timerItem.compositeSetting?.restTime = restTime
        // At construction the list comes from the stored setting, while onItemChanged rebuilds it
        // from the entity leaves.
        timerList = timerItem.compositeSetting!!.timerList!!
    }

    override fun isSettingChanged(
        old: TimerItem,
        `new`: TimerItem
    ): Boolean {
        // Settings count as changed only while the timer is stopped, whatever differs between old
        // and new.
        return timerState.isStopped
    }

    override fun start(millisInFuture: Long) {
        alarm.silence()
        // With a start-timed alarm, the current sub-timer's alarm rings once before counting
        // begins.
        if (compositeSetting.alarmTiming != AlarmTiming.Complete && !paused) {
            paused = true
            scheduleAlarm()
        }
        super.start(millisInFuture)
    }

    override fun restartTimer(elapsedTime: Long) {
        var millisInFuture = elapsedTime
        // A nonzero elapsedTime becomes the new total; zero means start the current sub-timer from
        // its full length, unless a countdown already exists.
        if (elapsedTime != 0L) {
            totalMillis = elapsedTime
            timerItem.settingItem.millsInFuture = elapsedTime
        } else {
            // 如果计时器已经在运行，则直接返回
            if (countDownTimer != null) {
                return
            }
            // Returns without creating a countdown when the index is past the end of the list.
            val currentTimerItem = getCurrentTimerItem() ?: return
            timerItem.settingItem.millsInFuture = currentTimerItem.time
            millisInFuture = currentTimerItem.time
        }
        // 创建新的计时器
        countDownTimer = createCountDownTimer(timeMills = millisInFuture)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        launch(Dispatchers.Main.immediate) {
            lastTickMillis = millisUntilFinished
            val remaining = millisUntilFinished.toDouble() / 1000.0
            // Example: 90 499 ms becomes 90.499 s, rounds to 90, giving 0 d 0 h 1 m 30 s.
            val roundedRemaining = remaining.roundToLong()
            val days = roundedRemaining / (24 * 3600)
            val hours = (roundedRemaining % (24 * 3600)) / 3600
            val minutes = (roundedRemaining % 3600) / 60
            val seconds = roundedRemaining % 60
            remainingTime = Duration(days, hours, minutes, seconds)
            // Example: with sub-timers 60 s, 120 s, 30 s, index 1 and 45 000 ms left, restTime is
            // 45 000 + 30 000 = 75 000.
            restTime = millisUntilFinished + getRemainingTime(activeTimerIndex)
            timerItemWithAlarmItems.timerItem.compositeSetting?.restTime = restTime
            // The state value comes from the rounded Duration, so it holds whole seconds.
            setTimerState(TimerState.Active, remainingTime.toMillis())
            listeners.forEach { listener -> listener.onTick(timerItem, remainingTime) }
        }
    }

    override fun onTimerComplete() {
        launch(Dispatchers.Default) {
            alarm.silence()
            if (compositeSetting.alarmTiming == AlarmTiming.Complete) {
                scheduleAlarm()
            }
            // Computed before the index advances, so it is the total of all sub-timers after the
            // one that just ended.
            restTime = getRemainingTime(activeTimerIndex).also {
                timerItemWithAlarmItems.timerItem.compositeSetting?.restTime = it
            }
            setActiveTimerIndex(activeTimerIndex + 1)
            val currentTimerItem = getCurrentTimerItem()
            if (currentTimerItem != null) {
                // Countdown creation and listener callbacks move to the main dispatcher; the outer
                // work runs on Default.
                launch(Dispatchers.Main) {
                    timerItemWithAlarmItems.timerItem.settingItem.millsInFuture =
                        currentTimerItem.time
                    countDownTimer = createCountDownTimer(timeMills = currentTimerItem.time)
                    val remaining = currentTimerItem.time / 1000.0
                    val roundedRemaining = remaining.roundToLong()
                    val days = roundedRemaining / (24 * 3600)
                    val hours = (roundedRemaining % (24 * 3600)) / 3600
                    val minutes = (roundedRemaining % 3600) / 60
                    val seconds = roundedRemaining % 60
                    remainingTime = Duration(days, hours, minutes, seconds)
                    // Auto-stop leaves the next sub-timer paused at its full length instead of
                    // counting on.
                    if (compositeSetting.isAutoStopWhenTimerComplete) {
                        setTimerState(TimerState.Paused, currentTimerItem.time)
                        listeners.forEach { listener ->
                            listener.onPaused(
                                timerItem,
                                remainingTime
                            )
                        }
                    } else {
                        // Clearing paused lets the next start call ring this new sub-timer's start
                        // alarm.
                        paused = false
                        restartCountDown()
                    }
                }
            } else {
                // Reached when the advanced index is past the last sub-timer.
                setTimerState(TimerState.Completed, 0L)
                // When alarms are tied to starts, the first alarm item of the whole timer rings at
                // the end.
                if (compositeSetting.alarmTiming != AlarmTiming.Complete) {
                    alarm.timerItem = timerItem
                    timerItemWithAlarmItems.alarmItems.firstOrNull()?.let {
                        alarm.alarmItem = it
                        alarm.alarm()
                    }
                }

                // With overtime enabled, an overtime timer is built on the main dispatcher and
                // started, and these listeners get onOvertime instead of onCompleted.
                if (timerItem.settingItem.isOverTime) {
                    setTimerState(TimerState.Overtime, System.currentTimeMillis())
                    listeners.forEach { listener -> listener.onOvertime(timerItem) }
                    listener?.onOvertime(timerItem)
                    overTimeTimer = withContext(Dispatchers.Main) { createOverTimeTimer() }.start()
                    // Overtime returns early, so the plain listener's onCompleted below is not
                    // called on this path.
                    return@launch
                } else {
                    // Rewinds the stored length to the first sub-timer so a new run begins at the
                    // start; first() throws on an empty list.
                    timerItemWithAlarmItems.timerItem.settingItem.millsInFuture =
                        timerList.first().time
                    remainingTime = Duration()
                    listeners.forEach { listener -> listener.onCompleted(timerItem) }
                }
            }
            listener?.onCompleted(timerItem)
        }
    }

    override fun stop() {
        paused = false
        cancelOverTime()
        alarm.silence()
        // Resetting the index also resets it in compositeSetting, so a restore starts again at the
        // first sub-timer.
        setActiveTimerIndex(0)
        countDownTimer?.cancel()
        countDownTimer = null
        timerItemWithAlarmItems.timerItem.settingItem.millsInFuture =
            timerList.first().time
        // After a stop, the whole composite total is both the full length and the rest time.
        totalMillis = (
            compositeSetting.totalTime
        )
        remainingTime = Duration.fromMillis(totalMillis)
        restTime = totalMillis
        timerItemWithAlarmItems.timerItem.compositeSetting?.restTime = restTime
        setTimerState(TimerState.Stopped, totalMillis)
        listener?.onStopped(timerItem, remainingTime)
        listeners.forEach { listener ->
            listener.onStopped(
                timerItem,
                remainingTime
            )
        }
    }

    // 获取其余的剩余时间
    private fun getRemainingTime(index: Int): Long {
        var remainingTime = 0L
        // Sums the lengths of every sub-timer after index. With 60 s, 120 s and 30 s, index 0
        // gives 150 000 ms, and the last index gives 0. It reads the setting's timerList, not the
        // rebuilt leaf list.
        if (index < compositeSetting.timerList!!.size - 1) {
            val sub: List<CompositeTimerItem> =
                compositeSetting.timerList!!.subList(index + 1, compositeSetting.timerList!!.size)
            for (item in sub) {
                remainingTime += item.time
            }
        }
        return remainingTime
    }

    // 设置当前活动计时器的索引
    fun setActiveTimerIndex(index: Int) {
        activeTimerIndex = index
        timerItemWithAlarmItems.timerItem.compositeSetting?.activeTimerIndex = index
    }

    // 返回当前活动计时器的 CompositeTimerItem
    private fun getCurrentTimerItem(): CompositeTimerItem? {
        // Returns null for an out-of-range index; a valid index also records the item as the
        // setting's compositeTimerItem.
        return if (activeTimerIndex < 0 || activeTimerIndex > timerList.size - 1) {
            null
        } else {
            val currentTimerItem = timerList[activeTimerIndex]
            timerItem.compositeSetting?.compositeTimerItem =
                currentTimerItem
            return currentTimerItem
        }
    }

    // 用于安排具有复合设置的计时器警报
    private fun scheduleAlarm() {
        alarm.timerItem = timerItem
        // Rings only when the current sub-timer has its own alarm item; timerItem is assigned
        // either way.
        getCurrentTimerItem()?.alarmItem?.let {
            alarm.alarmItem = it
            alarm.alarm()
        }
    }

}
