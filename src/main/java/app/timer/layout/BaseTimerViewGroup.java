/*
 * Abstract ViewGroup base that injects its own dependencies while it is being constructed. Each
 * constructor gets the Hilt view component and passes the view, cast to TimerViewLayout, to that
 * component's bindLayout. generatedComponent creates the component manager the first time it is
 * called.
 */
package app.timer.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base view group that injects the layout through its generated Hilt component.
 */
public abstract class BaseTimerViewGroup extends ViewGroup implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, which each constructor makes.
     */
    public ViewComponentManager delegate;

    public BaseTimerViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast assumes the concrete subclass is a TimerViewLayout. Any other subclass throws
        // ClassCastException here.
        TimerLayoutBinder axisManager = (TimerLayoutBinder) generatedComponent();
        axisManager.bindLayout((TimerViewLayout) this);
    }


    @Override
    public final Object generatedComponent() {
        if (delegate == null) {
            delegate = new ViewComponentManager(this, false);
        }
        return delegate.generatedComponent();
    }

    public BaseTimerViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TimerLayoutBinder axisManager = (TimerLayoutBinder) generatedComponent();
        axisManager.bindLayout((TimerViewLayout) this);
    }

}
