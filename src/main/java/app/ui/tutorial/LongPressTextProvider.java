/*
 * Stateless singleton mapping a timer stage to one of three fixed hint strings: one for a stopped
 * stage, one for an active or paused stage, and one for any other stage.
 */
package app.ui.tutorial;

import app.timer.state.ActiveStage;
import app.timer.state.PauseStage;
import app.timer.state.StopStage;
import app.timer.state.TimerStage;

import kotlin.jvm.internal.Intrinsics;

public final class LongPressTextProvider implements TutorialTextProvider {

    public static final LongPressTextProvider INSTANCE = new LongPressTextProvider();

    @Override
    public String getStateText(TimerStage timerStage) {
        Intrinsics.checkNotNullParameter(timerStage, "state");
        if (timerStage instanceof StopStage) {
            return "\u957f\u6309\u6253\u5f00\u8bbe\u7f6e\u754c\u9762";
        }
        // StopStage has already been ruled out here, so any stage that is neither active nor
        // paused gets the second string.
        if (!(timerStage instanceof ActiveStage) && !(timerStage instanceof PauseStage)) {
            return "\u5355\u51fb\u6216\u8005\u957f\u6309\u91cd\u7f6e";
        }
        return "\u7b49\u5f85\u5b8c\u6210";
    }
}
