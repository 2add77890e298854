package app.timer.state;

/**
 * Overtime state: timer exceeded its target time.
 */
public final class OvertimeStage extends TimerStage {
    /**
     * Stops the timer when attached and always reports the request handled.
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
        return "overtime";
    }
}
