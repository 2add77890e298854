/*
 * Base binding for a timer list screen. It exposes the circle container, the empty-state text, the
 * root layout and the draggable recycler as final fields, each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTimerListBinding extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    @NonNull
    public final com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout circleContainer;
    @NonNull
    public final android.widget.TextView emptyDescription;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.solveno.multitimer.ui.widget.DraggableRecyclerView timerItemRecyclerView;
    /**
     * Parameter order differs from field order, with the root layout before the empty text, so
     * subclasses must pass views in this signature's order.
     */
    public AbstractTimerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout circleContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView emptyDescription
        , com.solveno.multitimer.ui.widget.DraggableRecyclerView timerItemRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleContainer = circleContainer;
        this.rootLayout = rootLayout;
        this.emptyDescription = emptyDescription;
        this.timerItemRecyclerView = timerItemRecyclerView;
    }

}
