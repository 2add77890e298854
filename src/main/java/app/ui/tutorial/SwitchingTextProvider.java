package app.ui.tutorial;

import app.timer.state.PauseStage;
import app.timer.state.TimerStage;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingTextProvider implements TutorialTextProvider {

    /**
     * Starts with single-click texts. The switch to long-press texts is one-way and never reverts.
     */
    public TutorialTextProvider currentProvider = SingleClickTextProvider.INSTANCE;
    /**
     * Set by the first paused stage and never cleared.
     */
    public boolean started;

    @Override
    public String getStateText(TimerStage timerStage) {
        Intrinsics.checkNotNullParameter(timerStage, "state");
        // Once the timer has been paused, any later non-paused state switches to the long-press hints
        if (timerStage instanceof PauseStage) {
            this.started = true;
        } else if (this.started) {
            this.currentProvider = LongPressTextProvider.INSTANCE;
        }
        return this.currentProvider.getStateText(timerStage);
    }
}
