package app.timer.state;

import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.model.TimerType;

/**
 * Stage-style state representation: each stage handles input for a given state.
 */
public abstract class TimerStage {
    /**
     * Set by TimerStateMachine.setStage each time this stage becomes current; it is null before
     * that, so every override checks it.
     */
    public TimerStateMachine machine;

    public abstract boolean onStopRequest();
    public boolean onPauseRequest() {
        return false;
    }
    public boolean onStartRequest() {
        return false;
    }
    // Pause and stop stages may start; outside CountTime mode only when the total time is not zero
    public boolean canStart() {
        TimerItemWithAlarmItemList list = machine != null && machine.timer != null ? machine.timer.getTimerWithAlarms() : null;
        TimerItem item = list != null ? list.getTimerItem() : null;
        boolean countTime = item != null && item.getType() == TimerType.CountTime;
        if (countTime) {
            return (this instanceof PauseStage || this instanceof StopStage);
        } else {
            // A missing machine or timer counts as non-zero total time, so skipping is allowed.
            return (this instanceof PauseStage || this instanceof StopStage) && (machine == null || machine.timer == null || machine.timer.getTotalTime() != 0L);
        }
    }

    /**
     * onClick sends finished stages to onStopRequest.
     */
    public final boolean isFinished() {
        return this instanceof CompleteStage || this instanceof OvertimeStage;
    }

    public interface StageListener {
        void onStageChanged(TimerStage newStage, TimerStage oldStage);
    }
}
