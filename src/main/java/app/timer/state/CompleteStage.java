/*
 * Stage for a finished timer. Its stop request comes from onClick or onLongClick and stops the
 * attached timer.
 */
package app.timer.state;

/**
 * Completed state: timer finished normally.
 */
public final class CompleteStage extends TimerStage {
    @Override
    public boolean onStopRequest() {
        if (machine != null) {
            machine.stopTimer();
        }
        return true;
    }

    @Override
    public String toString() {
        return "complete";
    }
}
