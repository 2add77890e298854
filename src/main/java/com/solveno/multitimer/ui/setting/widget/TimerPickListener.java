/*
 * Receives an int through the a callback and writes it into one field of the picker view's current
 * time, chosen by kind. After the write, it reports the whole time in milliseconds to the view's
 * time-changed listener when one is set. The value is stored even when no listener is set.
 */
package com.solveno.multitimer.ui.setting.widget;

import app.ui.setting.listener.TimeChangedListener;

import app.wheel.gesture.b_2;


/** Updates one part of the picked time; {@code kind} selects the part. */
public final class TimerPickListener implements b_2 {
    public final Object view;

    public final int kind;

    @Override
    public final void a(int value) {
        TimerPickView timerPickView;
        TimeChangedListener listener;
        // Kinds 0 to 3 set days, hours, minutes and seconds. Kind 3 falls out of the
        // switch into the shared code after it; other kinds throw NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                timerPickView = (TimerPickView)this.view;
                timerPickView.getCurrentTime().days = value;
                listener = ((TimerPickView)this.view).getOnTimeChangedListener();
                // With no listener the new value still stays in the current time; only the
                // notification is skipped.
                if (listener == null) return;
                listener.onTimeChanged(((TimerPickView)this.view).getCurrentTime().toMillis());
                return;
            }
            case 1: {
                timerPickView = (TimerPickView)this.view;
                timerPickView.getCurrentTime().hours = value;
                listener = ((TimerPickView)this.view).getOnTimeChangedListener();
                if (listener == null) return;
                listener.onTimeChanged(((TimerPickView)this.view).getCurrentTime().toMillis());
                return;
            }
            case 2: {
                timerPickView = (TimerPickView)this.view;
                timerPickView.getCurrentTime().minutes = value;
                listener = ((TimerPickView)this.view).getOnTimeChangedListener();
                if (listener == null) return;
                listener.onTimeChanged(((TimerPickView)this.view).getCurrentTime().toMillis());
                return;
            }
            case 3: 
        }
        // Shared path for kind 3, which writes the seconds field.
        timerPickView = (TimerPickView)this.view;
        timerPickView.getCurrentTime().seconds = value;
        listener = ((TimerPickView)this.view).getOnTimeChangedListener();
        if (listener == null) return;
        listener.onTimeChanged(((TimerPickView)this.view).getCurrentTime().toMillis());
    }

    /**
     * kind picks the time field in a; view must be a TimerPickView.
     */
    public TimerPickListener(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }
}
