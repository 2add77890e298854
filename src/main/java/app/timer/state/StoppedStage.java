package app.timer.state;

public final class StoppedStage extends StopStage {
    /**
     * Ignores timer type; skipping needs non-zero total time, or no machine or timer.
     */
    @Override
    public boolean canStart() {
        return machine == null || machine.timer == null || machine.timer.getTotalTime() != 0L;
    }

    @Override
    public String toString() {
        return "stopped";
    }
}
