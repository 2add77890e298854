/*
 * Handles taps and long presses on a timer view. A tap is handled only for one-shot timers: it
 * passes the drawable's timer state to handleTimerFinished, and that result decides whether the
 * click counts as consumed. A long press vibrates and opens the timer's settings through the
 * navigation controller found from the view.
 */
package app.tomato.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.timer.state.ViewClickHandler;
import app.ui.helpers.UiHelpersKt;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable;
import com.solveno.multitimer.util.alarm.VibratorManager;

public final class TimerClickHandler implements ViewClickHandler {

    @Override
    public boolean onClick(View view) {
        if (this.timerType != TimerType.OneShot) {
            return false;
        }
        // The cast assumes the clicked view is a TimerView; unlike onLongClick there is no
        // instanceof check, so any other view throws ClassCastException here.
        TimerDrawable drawable = ((TimerView) view).getDrawable();
        if (drawable != null) {
            boolean handleTimerFinished = UiHelpersKt.handleTimerFinished(this.vibratorManager, drawable.getTimerItem().getTimerStateItem(), (TimerView) view);
            return handleTimerFinished;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        View candidate = view instanceof TimerView ? view : null;
        TimerView timerView = (TimerView) candidate;
        if (timerView != null) {
            TimerDrawable drawable = timerView.getDrawable();
            // Vibration and navigation happen only when a drawable is attached; without one the
            // long press returns false.
            if (drawable != null) {
                this.vibratorManager.vibrate();
                NavController controller = Navigation.findNavController(view);
                UiHelpersKt.navigateToSettings(controller, drawable.itemWithAlarms, true);
                return true;
            }
        }
        return false;
    }


    public final TimerType timerType;
    public final VibratorManager vibratorManager;

    public TimerClickHandler(TimerType timerType, VibratorManager vibratorManager) {
        this.timerType = timerType;
        this.vibratorManager = vibratorManager;
    }
}
