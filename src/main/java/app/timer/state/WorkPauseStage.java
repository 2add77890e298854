package app.timer.state;

/**
 * Pause stage for work: can skip.
 */
public final class WorkPauseStage extends PauseStage {
    /**
     * Always true, even with zero total time or no machine, so onClick always rewinds.
     */
    @Override
    public boolean canSkip() {
        return true;
    }

    @Override
    public String toString() {
        return "workPause";
    }
}
