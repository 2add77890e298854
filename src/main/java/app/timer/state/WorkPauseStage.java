package app.timer.state;

/**
 * Pause stage for work: can start.
 */
public final class WorkPauseStage extends PauseStage {
    /**
     * Always true, even with zero total time or no machine, so onClick always starts.
     */
    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public String toString() {
        return "workPause";
    }
}
