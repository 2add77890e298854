/*
 * Drives a work/break timer's UI stage from its TomatoState. StateChangeListener reacts to timer
 * events by switching to the matching stage and passing stop and tick data on to itemCallback;
 * updateStage re-derives the stage from the timer's current state; onLongClick forwards a stop
 * request to the current stage. The stage objects are created once and reused for the dispatcher's
 * lifetime.
 */
package app.timer.state

import android.view.View
import app.timer.contract.TimerController
import app.timer.factory.Duration
import app.timer.state.TimerStage.StageListener
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TomatoState
import com.solveno.multitimer.util.alarm.VibratorManager
import com.solveno.multitimer.util.timer.TomatoTimer

class TomatoStateDispatcher(
    itemCallback: TwoArgCallback<TimerItem, Duration>?,
    stageListener: StageListener?,
    vibratorManager: VibratorManager
) : TimerStateMachine(itemCallback, stageListener, vibratorManager) {

    inner class StateChangeListener : TimerController.TimerListener {
        override fun onStopped(timerItem: TimerItem, countDownItem: Duration) {
            // Branches follow the declaration order of TomatoState
            setStage(
                when (timerItem.tomatoSetting!!.currentState.ordinal) {
                    0 -> workPreparedStage
                    3 -> breakPreparedStage
                    else -> stoppedStage
                }
            )
            // The stage is switched before itemCallback sees the stopped item.
            itemCallback?.accept(timerItem, countDownItem)
        }

        override fun onTick(timerItem: TimerItem, countDownItem: Duration) {
            itemCallback?.accept(timerItem, countDownItem)
        }

        override fun onPaused(timerItem: TimerItem, countDownItem: Duration) {
            // Unlike stop and tick, a pause only changes the stage and never calls
            // itemCallback.
            setStage(workPausedStage)
        }

        override fun onOvertime(timerItem: TimerItem) {
        }

        override fun onStarted(timerItem: TimerItem) {
            setStage(
                if (timerItem.tomatoSetting!!.currentState == TomatoState.WorkStarted) {
                    workActiveStage
                } else {
                    breakActiveStage
                }
            )
        }
        override fun onCompleted(timerItem: TimerItem) {
        }

    }



    val listener = StateChangeListener()
    override fun getTimerEventListener(): TimerController.TimerListener {
        return listener
    }

    override fun updateStage(
        timer: TimerController?
    ) {
        // Branches follow the declaration order of TomatoState
        val nextStateValue =
            timer?.timerWithAlarms?.timerItem?.tomatoSetting?.currentState?.let { state ->
                when (state.ordinal) {
                    0 -> workPreparedStage
                    1 -> workActiveStage
                    2 -> workPausedStage
                    3 -> breakPreparedStage
                    4 -> breakActiveStage
                    else -> stoppedStage
                }
            } ?: stoppedStage
        setStage(nextStateValue)
    }

    val workPreparedStage = WorkPreparedStage()
    val workActiveStage = WorkActiveStage()
    val workPausedStage = WorkPauseStage()
    val breakPreparedStage = BreakPreparedStage()
    val breakActiveStage = BreakActiveHandler()
    val stoppedStage = StoppedStage()

    override fun onLongClick(view: View): Boolean {
        // Vibrates on every long click, even when no stop request follows.
        vibrator.vibrate()
        val stage = currentStage
        if (stage is StopStage) {
            // A stopped tomato timer ignores long clicks in this stage
            return if ((timer as TomatoTimer).tomatoSetting.currentState != TomatoState.Stopped) {
                currentStage?.onStopRequest() ?: false
            } else {
                false
            }
        }
        return stage?.onStopRequest() ?: false
    }
}
