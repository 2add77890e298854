/*
 * Hilt entry point that BaseTimerViewGroup's constructors use to inject a layout.
 */
package app.timer.layout;

import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

public interface TimerLayoutBinder {
    void bindLayout(TimerViewLayout layout);
}
