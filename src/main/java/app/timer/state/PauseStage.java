package app.timer.state;

public class PauseStage extends TimerStage {

    /**
     * Mask 1 makes resetTimer set elapsed time to zero, whatever value is passed.
     */
    @Override
    public boolean canRewind() {
        if (machine != null) {
            TimerStateMachine.resetTimer(machine, 0L, 1, null);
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
