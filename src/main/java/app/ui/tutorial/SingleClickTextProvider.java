/*
 * Stateless singleton giving a fixed hint string per timer stage, with separate strings for
 * stopped, active and paused stages and a fallback for any other stage. The fallback is the same
 * string that LongPressTextProvider returns for its non-active, non-paused case.
 */
package app.ui.tutorial;

import app.timer.state.ActiveStage;
import app.timer.state.PauseStage;
import app.timer.state.StopStage;
import app.timer.state.TimerStage;

import kotlin.jvm.internal.Intrinsics;

public final class SingleClickTextProvider implements TutorialTextProvider {

    public static final SingleClickTextProvider INSTANCE = new SingleClickTextProvider();

    @Override
    public String getStateText(TimerStage timerStage) {
        Intrinsics.checkNotNullParameter(timerStage, "state");
        if (timerStage instanceof StopStage) {
            return "\u5355\u51fb\u5f00\u59cb";
        }
        if (timerStage instanceof ActiveStage) {
            return "\u5355\u51fb\u6682\u505c";
        }
        return timerStage instanceof PauseStage ? "\u5355\u51fb\u6062\u590d" : "\u5355\u51fb\u6216\u8005\u957f\u6309\u91cd\u7f6e";
    }
}
