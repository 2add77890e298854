/*
 * Maps a timer stage to a hint string; implementations may keep state between calls.
 */
package app.ui.tutorial;

import app.timer.state.TimerStage;

public interface TutorialTextProvider {
    String getStateText(TimerStage timerStage);
}
