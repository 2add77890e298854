package app.timer.state;

/**
 * Base stage for stopped states.
 */
public class StopStage extends TimerStage {

    /**
     * Mask 1 forces elapsed time to zero; onClick calls this when canSkip is true.
     */
    @Override
    public boolean canRewind() {
        if (machine != null) {
            TimerStateMachine.resetTimer(machine, 0L, 1, null);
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
