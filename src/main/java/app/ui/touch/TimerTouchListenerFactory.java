/*
 * Holds the shared arguments for timer touch listeners and builds a new listener per request,
 * choosing the listener class by the timer type's ordinal. The constructor's defaults mask can
 * replace the given click handler with null. Every listener created gets the same fragment,
 * layout, vibrator and handler.
 */
package app.ui.touch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.timer.state.ViewClickHandler;

import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.panel.touchListeners.TimerTypeDefaultTouchListener;
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;
import com.solveno.multitimer.util.alarm.VibratorManager;

import kotlin.NoWhenBranchMatchedException;

/**
 * Creates the touch listener that matches a timer type.
 */
public final class TimerTouchListenerFactory {
    @NonNull
    public final Fragment fragment;

    @NonNull
    public final TimerViewLayout timerViewLayout;

    /**
     * This field is not final, but a change affects only listeners created afterwards, because
     * each listener receives a copy of the value.
     */
    public long longClickDuring;

    @NonNull
    public final VibratorManager vibratorManager;

    @Nullable
    public final ViewClickHandler listenerConfig;

    public TimerTouchListenerFactory(@NonNull Fragment fragment,
                                     @NonNull TimerViewLayout timerViewLayout,
                                     long longClickDuring,
                                     @NonNull VibratorManager vibratorManager,
                                     @Nullable ViewClickHandler listenerConfig,
                                     int defaultsMask) {
        // Only bit 0x10 of the mask matters. For example, a mask of 0x13 leaves 0x10 and gives a
        // null handler, while 0x0F leaves 0 and keeps the passed handler.
        int listenerConfigDefault = defaultsMask & 0x10;
        this.fragment = fragment;
        this.timerViewLayout = timerViewLayout;
        this.longClickDuring = longClickDuring;
        this.vibratorManager = vibratorManager;
        // the passed listenerConfig is used unless the defaults mask selects the null default
        this.listenerConfig = listenerConfigDefault != 0 ? null : listenerConfig;
    }

    @NonNull
    public ViewClickHandler createTouchListener(@NonNull TimerType timerType) {
        // Dispatch is by ordinal, so reordering the TimerType constants changes which type gets
        // which listener. Only ordinal 1 gets TimerTypeTouchListener.
        switch (timerType.ordinal()) {
            case 1:
                return new TimerTypeTouchListener(fragment, timerViewLayout, longClickDuring, vibratorManager, listenerConfig);
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                return new TimerTypeDefaultTouchListener(fragment, timerViewLayout, longClickDuring, vibratorManager, listenerConfig);
        }

        // Reached for any ordinal outside 0 to 5, such as a constant added to TimerType without a
        // matching case here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The listener for a timer type, as a layer of a timer drawable's click handlers.
     */
    @NonNull
    public ViewClickHandler createLayer(@NonNull TimerType timerType) {
        return createTouchListener(timerType);
    }
}
