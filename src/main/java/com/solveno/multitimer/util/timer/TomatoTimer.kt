/*
 * Runs a repeating cycle of work phases and short or long breaks on top of DefaultTimer, keeping
 * the phase as a TomatoState and the round number in the timer item's tomatoSetting. start moves a
 * prepared, stopped or paused phase into its started state. Each finished countdown moves work to
 * BreakPrepared, or a break to WorkPrepared with the round bumped. nextDuration then picks the
 * length for the new state, and a fresh countdown is built without being started, so each phase
 * waits for another start call. stop returns to a full work duration and round 1.
 */
package com.solveno.multitimer.util.timer

import android.os.CountDownTimer
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TomatoSetting
import com.solveno.multitimer.model.TomatoState
import app.media.AlarmController
import app.timer.contract.TimerController.TimerListener
import app.timer.factory.Duration
import app.ui.common.helpers.fireEndAlarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong

/**
 * Requires timerItem.tomatoSetting to be non-null, since every access goes through !! and throws
 * otherwise.
 */
internal class TomatoTimer(
    timerItemWithAlarmItemList: TimerItemWithAlarmItemList,
    alarm: AlarmController,
    listener: TimerListener?,
) : DefaultTimer(
    timerItemWithAlarmItemList,
    alarm,
    listener
) {
    val tomatoSetting: TomatoSetting
        get() = timerItemWithAlarmItems.timerItem.tomatoSetting!!

    /**
     * One-shot flag: the next onFinish clears it and skips fireEndAlarm once.
     */
    @JvmField
    var skipNextFinish = false

    override fun start(millisInFuture: Long) {
        // Silences an end alarm that may still be ringing from the previous phase.
        alarm.silence()

        // A paused break stays BreakStarted, so it falls to the else branch and resumes with no
        // state change, as does an already running WorkStarted.
        when {
            isBreakPrepared -> setTomatoState(TomatoState.BreakStarted)

            tomatoSetting.currentState == TomatoState.WorkPrepared
                    || tomatoSetting.currentState == TomatoState.Stopped
                    || tomatoSetting.currentState == TomatoState.WorkPaused -> setTomatoState(TomatoState.WorkStarted)

            else -> Unit
        }

        super.start(millisInFuture)
    }

    val isBreakPrepared: Boolean
        get() = tomatoSetting.currentState == TomatoState.BreakPrepared

    fun setTomatoState(state: TomatoState) {
        timerItemWithAlarmItems.timerItem.tomatoSetting!!.currentState = state
    }

    override fun restartTimer(millis: Long) {
        // A nonzero millis becomes both totalMillis and the new length. Zero with a live countdown
        // does nothing. Zero with no countdown uses nextDuration.
        val nextMills = when {
            millis != 0L -> millis.also { totalMillis = it }

            countDownTimer != null -> return

            else -> nextDuration
        }

        timerItem.settingItem.millsInFuture = nextMills

        // Only builds the countdown and does not start it.
        countDownTimer = createCountDownTimer(nextMills)
    }

    override fun stop() {
        alarm.silence()
        countDownTimer?.cancel()
        // Split the work duration into days, hours, minutes and seconds
        val seconds = (tomatoSetting.workDuration / 1000.0).roundToLong()
        // Example: a workDuration of 1,499,600 ms rounds to 1500 s, which gives 0 days, 0 hours,
        // 25 minutes and 0 seconds.
        val days = seconds / 86400
        val dayRemainder = seconds % 86400
        val hours = dayRemainder / 3600
        val hourRemainder = dayRemainder % 3600
        remainingTime = Duration(days, hours, hourRemainder / 60, hourRemainder % 60)
        timerItemWithAlarmItems.timerItem.settingItem.millsInFuture =
            tomatoSetting.workDuration
        countDownTimer = null

        // countDownTimer was just set to null, so restartTimer(0L) takes its nextDuration branch
        // and builds a new countdown.
        launch(Dispatchers.Main) {
            restartTimer(0L)
        }

        setTomatoState(TomatoState.Stopped)
        timerItem.timerStateItem.state = TimerState.Stopped
        timerItem.timerStateItem.value = timerItem.settingItem.millsInFuture

        // The single listener and every entry in listeners each get onStopped with the full work
        // duration.
        listener?.onStopped(timerItem, remainingTime)

        listeners.forEach { listener ->
            listener.onStopped(timerItem, remainingTime)
        }

        // The round is reset only after listeners are told, so they still see the old round.
        timerItemWithAlarmItems.timerItem.tomatoSetting!!.currentRound = 1
    }

    /**
     * Example: with longPauseRound 4, rounds 4 and 8 give longPauseDuration and round 3 gives
     * shortPauseDuration. A longPauseRound of 1 is excluded, so every break is then short.
     */
    val nextDuration: Long
        get() = if (isBreakPrepared) {
            val isLongPause = isBreakPrepared
                    && tomatoSetting.longPauseRound != 1
                    && tomatoSetting.currentRound % tomatoSetting.longPauseRound == 0
            if (isLongPause) tomatoSetting.longPauseDuration
            else tomatoSetting.shortPauseDuration
        } else {
            tomatoSetting.workDuration
        }

    override fun pause() {
        // Marks a running work phase WorkPaused, so the next start moves it back to
        // WorkStarted. Break phases keep their state.
        if (tomatoSetting.currentState == TomatoState.WorkStarted) {
            setTomatoState(TomatoState.WorkPaused)
        }
        super.pause()
    }

    /**
     * Only the tomato time settings decide whether a change counts.
     */
    override fun isSettingChanged(old: TimerItem, `new`: TimerItem): Boolean {
        return old.tomatoSetting!!.timeSettingChanged(`new`.tomatoSetting!!)
    }

    override fun createCountDownTimer(millisInFuture: Long): CountDownTimer =
        object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks are handled on the main dispatcher. The stored state value comes from the
                // rounded Duration, not from the raw millisUntilFinished.
                launch(Dispatchers.Main.immediate) {
                    lastTickMillis = millisUntilFinished
                    // Split the remaining time into days, hours, minutes and seconds
                    val seconds = (lastTickMillis / 1000.0).roundToLong()
                    val days = seconds / 86400
                    val dayRemainder = seconds % 86400
                    val hours = dayRemainder / 3600
                    val hourRemainder = dayRemainder % 3600
                    remainingTime = Duration(days, hours, hourRemainder / 60, hourRemainder % 60)
                    setTimerState(
                        state = TimerState.Active,
                        value = remainingTime.toMillis()
                    )

                    listeners.forEach {
                        it.onTick(timerItem, remainingTime)
                    }
                }
            }

            override fun onFinish() {
                // Alarm handling runs on Default, and state changes are then moved onto Main.
                launch(Dispatchers.Default) {
                    alarm.silence()

                    // The flag is consumed here, so only one finish skips the end alarm.
                    if (skipNextFinish) {
                        skipNextFinish = false
                    } else {
                        fireEndAlarm(alarm)
                    }

                    withContext(Dispatchers.Main) {
                        // Other states, such as Stopped, leave the phase and round unchanged.
                        when (tomatoSetting.currentState) {
                            TomatoState.WorkStarted -> {
                                setTomatoState(TomatoState.BreakPrepared)
                            }

                            TomatoState.BreakStarted -> {
                                setTomatoState(TomatoState.WorkPrepared)
                                timerItemWithAlarmItems.timerItem.tomatoSetting!!.let {
                                    it.currentRound++
                                }
                            }

                            else -> Unit
                        }

                        // This is read after the state change. A finished work phase yields the
                        // break length for the current round, and a finished break yields
                        // workDuration for the bumped round.
                        val nextDuration = nextDuration

                        // The timer shows as Paused with the next phase's full length until start
                        // is called again.
                        setTimerState(TimerState.Paused, nextDuration)

                        timerItemWithAlarmItems.timerItem.settingItem.millsInFuture =
                            nextDuration
                        countDownTimer = createCountDownTimer(nextDuration)
                        // Split the next duration into days, hours, minutes and seconds
                        val seconds = (nextDuration / 1000.0).roundToLong()
                        val days = seconds / 86400
                        val dayRemainder = seconds % 86400
                        val hours = dayRemainder / 3600
                        val hourRemainder = dayRemainder % 3600
                        remainingTime = Duration(days, hours, hourRemainder / 60, hourRemainder % 60)

                        // listeners are told onStopped with the next phase's duration, while the
                        // single listener only gets onCompleted.
                        listeners.forEach {
                            it.onStopped(timerItem, remainingTime)
                        }

                        listener?.onCompleted(timerItem)
                    }
                }
            }
        }
}
