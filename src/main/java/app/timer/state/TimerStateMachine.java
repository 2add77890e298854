/*
 * Keeps the stage of one timer in step with its TimerController and turns view clicks into start,
 * pause and stop calls. setTimer moves the event listener from the old controller to the new one,
 * then derives the stage from the item's stored TimerState. After that, controller callbacks
 * switch stages through setStage. setStage attaches the stage to this machine and reports the new
 * and old stage to the StageListener. The machine creates its five stage objects once and reuses
 * them.
 */
package app.timer.state;

import android.view.View;

import app.timer.contract.TimerController;
import app.timer.factory.Duration;

import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.model.TimerStateItem;
import com.solveno.multitimer.util.alarm.VibratorManager;
import com.solveno.multitimer.util.timer.TimerState;

/**
 * Finite-state machine that delegates click/long-click handling to TimerStage implementations.
 */
public class TimerStateMachine implements ViewClickHandler {
    /**
     * Each setStage call sets the entered stage's machine field to this machine.
     */
    public final StopStage stopStage;
    public final PauseStage pauseStage;
    public final app.timer.state.ActiveStage activeStage;
    public final CompleteStage completeStage;
    public final OvertimeStage overtimeStage;

    /**
     * Receives the item and a Duration on tick, pause, stop, completion and overtime. When null,
     * those events only change the stage.
     */
    public TwoArgCallback<TimerItem, Duration> itemCallback;

    public TimerController timer;

    public TimerStage.StageListener stageListener;

    /**
     * Null until the first setStage. Until then onClick returns false, and onLongClick vibrates
     * and returns false.
     */
    public TimerStage currentStage;

    public final VibratorManager vibrator;
    public TimerStage previousStage;

    /**
     * A single instance, so setTimer can remove the same listener it added earlier.
     */
    public final TimerController.TimerListener timerEventListener = new TimerEventListener();

    public TimerStateMachine(TwoArgCallback<TimerItem, Duration> itemCallback, TimerStage.StageListener stageListener, VibratorManager vibratorManager) {
        this.itemCallback = itemCallback;
        this.stageListener = stageListener;
        this.vibrator = vibratorManager;

        stopStage = new StopStage();
        pauseStage = new PauseStage();
        activeStage = new app.timer.state.ActiveStage();
        completeStage = new CompleteStage();
        overtimeStage = new OvertimeStage();
    }

    public TimerController.TimerListener getTimerEventListener() {
        return timerEventListener;
    }

    /**
     * Passing null detaches from the current controller, and updateStage then falls back to
     * stopStage.
     */
    public final void setTimer(TimerController timer) {
        if (this.timer != null) {
            this.timer.removeListener(getTimerEventListener());
        }
        this.timer = timer;
        if (this.timer != null) {
            this.timer.addListener(getTimerEventListener());
        }
        // Runs even when the timer and its state are unchanged. In that case the listener gets the
        // same stage as both new and old.
        updateStage(timer);
    }

    public void updateStage(TimerController timer) {
        TimerItemWithAlarmItemList list = timer != null ? timer.getTimerWithAlarms() : null;
        TimerItem item = list != null ? list.getTimerItem() : null;
        TimerStateItem stateItem = item != null ? item.getTimerStateItem() : null;
        TimerState state = stateItem != null ? stateItem.getState() : null;
        TimerStage stage;
        if (state != null) {
            // Maps TimerState ordinals to stages
            switch (state.ordinal()) {
                // Depends on the declaration order of TimerState: reordering that enum silently
                // changes which stage each state maps to.
                case 0:
                    stage = stopStage;
                    break;
                case 1:
                    stage = pauseStage;
                    break;
                case 2:
                    stage = activeStage;
                    break;
                case 3:
                    stage = completeStage;
                    break;
                case 4:
                    stage = overtimeStage;
                    break;
                default:
                    stage = stopStage; // Fallback to safe state
                    break;
            }
        } else {
            stage = stopStage; // Default to Stop state for null timer
        }

        setStage(stage);
    }

    // Handlers delegate to the current stage
    @Override
    public boolean onClick(View view) {
        // Checked first, so a Pause or Stop stage that can start starts and never reaches the
        // branches below.
        if (currentStage != null && currentStage.canStart()) {
            // vibrator is used without a null check, so the constructor must receive a non-null
            // VibratorManager.
            vibrator.vibrate();
            if (currentStage != null) {
                currentStage.onStartRequest();
            }
            return true;
        }
        // ActiveStage never passes canStart, so an active timer, including WorkActiveStage,
        // reaches this branch and is paused.
        if (currentStage instanceof ActiveStage) {
            vibrator.vibrate();
            if (currentStage != null) {
                currentStage.onPauseRequest();
            }
            return true;
        }
        else if (currentStage != null && currentStage.isFinished()) {
            vibrator.vibrate();
            currentStage.onStopRequest();
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        vibrator.vibrate();
        // StopStage and its subclasses return false without calling onStopRequest. Every other
        // stage is stopped, for example an active timer returns true after stopTimer. The
        // vibration happens either way.
        return currentStage instanceof StopStage ? false : currentStage != null && currentStage.onStopRequest();
    }

    public final void setStage(TimerStage newStage) {
        // A null stage is ignored, and no listener call is made.
        if (newStage != null) {
            // This is what lets the stage's handlers and canStart reach the timer.
            newStage.machine = this;
            previousStage = currentStage;
            this.currentStage = newStage;
            if (stageListener != null) {
                stageListener.onStageChanged(newStage, previousStage);
            }
        }
    }

    /**
     * Does not change the stage itself. stopStage is set when the controller calls onStopped.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }

    // Default-argument bridge: bit 0 of mask sets millisInFuture to 0
    public static void startTimer(TimerStateMachine $this, long millisInFuture, int mask, Object object) {
        // With mask 0 the passed value is kept. Both callers here pass 1, so they always start
        // with 0.
        if ((mask & 1) != 0) {
            millisInFuture = 0L;
        }
        // $this must be non-null. A null timer makes the call a no-op.
        TimerController timer = $this.timer;
        if (timer != null) {
            timer.start(millisInFuture);
        }
    }

    /**
     * Each handler switches stage before forwarding to itemCallback, so the callback sees the new
     * currentStage; onTick only forwards.
     */
    public final class TimerEventListener implements TimerController.TimerListener {

        @Override
        public void onOvertime(TimerItem timerItem) {
            setStage(overtimeStage);
            if (itemCallback != null) {
                // Overtime and completion pass a new Duration rather than a value from the
                // controller.
                itemCallback.accept(timerItem, new Duration());
            }
        }

        @Override
        public void onStarted(TimerItem timerItem) {
            // The only event that is not forwarded to itemCallback.
            setStage(activeStage);
        }

        @Override
        public void onStopped(TimerItem timerItem, Duration countDownItem) {
            setStage(stopStage);
            if (itemCallback != null) {
                itemCallback.accept(timerItem, countDownItem);
            }
        }

        @Override
        public void onCompleted(TimerItem timerItem) {
            setStage(completeStage);
            if (itemCallback != null) {
                itemCallback.accept(timerItem, new Duration());
            }
        }

        @Override
        public void onTick(TimerItem timerItem, Duration countDownItem) {
            if (itemCallback != null) {
                itemCallback.accept(timerItem, countDownItem);
            }
        }

        @Override
        public void onPaused(TimerItem timerItem, Duration countDownItem) {
            setStage(pauseStage);
            if (itemCallback != null) {
                itemCallback.accept(timerItem, countDownItem);
            }
        }
    }

}
