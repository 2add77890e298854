/*
 * Overrides only the click step of the default timer touch listener, reusing its vibrator manager
 * and edit popup. The boolean returned tells the caller whether the click was consumed.
 */
package app.ui.touch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.timer.state.ViewClickHandler;
import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.model.TimerStateItem;
import com.solveno.multitimer.ui.panel.touchListeners.TimerTypeDefaultTouchListener;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable;
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;
import com.solveno.multitimer.util.alarm.VibratorManager;

/**
 * Touch listener that opens the editor for locked timers and otherwise
 * lets the timer state handle the click.
 */
public class TimerTypeTouchListener extends TimerTypeDefaultTouchListener{
    public TimerTypeTouchListener(@NonNull Fragment fragment, @NonNull TimerViewLayout timerViewLayout,
                                  long longClickDuring, @NonNull VibratorManager vibratorManager,
                                  @Nullable ViewClickHandler listenerConfig) {
        super(fragment, timerViewLayout, longClickDuring, vibratorManager, listenerConfig);
    }


    @Override
    public boolean onClick(@NonNull View view) {
        // The view must be a TimerView, or the cast throws ClassCastException.
        TimerView timerView = (TimerView) view;
        TimerDrawable drawable = timerView.getDrawable();
        // Without a drawable there is nothing to act on, so returning false leaves the click
        // unconsumed.
        if (drawable != null) {
            // A locked timer vibrates before the popup appears and always consumes the click, so
            // the state helper never sees it.
            if (drawable.isLocked){
                vibratorManager.vibrate();
                showEditPopWindow(timerView, drawable);
                return true;
            }
            TimerStateItem timerStateItem = drawable.getTimerItem().getTimerStateItem();
            // The helper's boolean becomes the result, so the helper decides whether the click
            // counts as handled.
            return UiHelpersKt.handleTimerFinished(vibratorManager, timerStateItem, timerView);
        }
        return false;
    }
}
