/*
 * Paused stage. A start request starts the timer with zero millisInFuture and a stop request stops
 * it. Both return true even when no machine is attached.
 */
package app.timer.state;

public class PauseStage extends TimerStage {

    /**
     * Mask 1 makes startTimer pass zero millisInFuture, whatever value is passed.
     */
    @Override
    public boolean onStartRequest() {
        if (machine != null) {
            TimerStateMachine.startTimer(machine, 0L, 1, null);
        }
        return true;
    }

    @Override
    public boolean onStopRequest() {
        if (machine != null) {
            machine.stopTimer();
        }
        return true;
    }

    @Override
    public String toString() {
        return "pause";
    }
}
