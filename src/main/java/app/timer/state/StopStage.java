package app.timer.state;

/**
 * Base stage for stopped states.
 */
public class StopStage extends TimerStage {

    /**
     * Mask 1 forces millisInFuture to zero; onClick calls this when canStart is true.
     */
    @Override
    public boolean onStartRequest() {
        if (machine != null) {
            TimerStateMachine.startTimer(machine, 0L, 1, null);
        }
        return true;
    }

    /**
     * onLongClick returns false for StopStage and its subclasses before reaching this.
     */
    @Override
    public boolean onStopRequest() {
        if (machine != null) {
            machine.stopTimer();
        }
        return true;
    }

    @Override
    public String toString() {
        return "stop";
    }
}
