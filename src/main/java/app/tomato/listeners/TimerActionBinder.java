/*
 * Links a pinch gesture on a timer view to the fragment's timer action. Zooming out calls
 * TomatoFragment.handleTimerAction with the bound fragment and view, while zooming in does
 * nothing.
 */
package app.tomato.listeners;

import app.ui.widget.timerView.gesture.GestureHandler;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

public final class TimerActionBinder implements GestureHandler.ScaleCallback {

    @Override
    public final void onZoomIn() {
    }

    @Override
    public final void onZoomOut() {
        TomatoFragment.handleTimerAction(this.fragment, this.timerView);
    }

    public final TomatoFragment fragment;
    public final TimerView timerView;


    public TimerActionBinder(TomatoFragment fragment, TimerView timerView) {
        this.fragment = fragment;
        this.timerView = timerView;
    }
}
