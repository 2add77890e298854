/*
 * Base binding for a timer settings widget. Subclasses pass fourteen resolved views, and this
 * class keeps the work, short break and long break duration text views as fields for callers to
 * fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTimerSettingsBinding extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    @NonNull
    public final android.widget.TextView longBreakDuration;
    @NonNull
    public final android.widget.TextView shortBreakDuration;
    @NonNull
    public final android.widget.TextView workDuration;
    /**
     * Arguments are positional, and six of them are TextViews, so swapping two of them still
     * compiles but wires the wrong view to a field.
     */
    public AbstractTimerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout alarmContainer
        , android.widget.ImageView arrowIcon
        , View divider1
        , View divider2
        , androidx.constraintlayout.widget.ConstraintLayout iconContainer
        , android.widget.TextView longBreak
        , android.widget.TextView longBreakDuration
        , android.widget.ImageView shortBreakArrow
        , android.widget.TextView shortBreakDuration
        , android.widget.TextView shortBreakText
        , androidx.constraintlayout.widget.ConstraintLayout tagContainer
        , android.widget.TextView work
        , android.widget.ImageView workArrow
        , android.widget.TextView workDuration
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.longBreakDuration = longBreakDuration;
        this.shortBreakDuration = shortBreakDuration;
        this.workDuration = workDuration;
    }

}
