package app.timer.state;

/**
 * Stop stage for a prepared break: can start unless the total time is zero.
 */
public final class BreakPreparedStage extends StopStage {
    /**
     * Unlike the base rule, the CountTime type does not matter here.
     */
    @Override
    public boolean canStart() {
        return machine == null || machine.timer == null || machine.timer.getTotalTime() != 0L;
    }

    @Override
    public String toString() {
        return "breakPrepared";
    }
}
