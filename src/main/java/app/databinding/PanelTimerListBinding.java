/*
 * Binds a timer list panel: a draggable recycler, a circle container and an empty-state text
 * inside a root layout. One mapBindings pass fills a four-slot array, and the private constructor
 * passes those views to the superclass in its parameter order. The root is tagged with this
 * binding, and the dirty flag is set so that a rebind is scheduled; since nothing is bound, that
 * pass only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

public class PanelTimerListBinding extends AbstractTimerListBinding  {

    /**
     * Slots 1 to 3 hold the mapped ids, and slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timer_item_recycler_view, 1);
        sViewsWithIds.put(R.id.circle_container, 2);
        sViewsWithIds.put(R.id.empty_description, 3);
    }

    public PanelTimerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found in the layout, indexed as in sViewsWithIds (0 is the root).
    private PanelTimerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in parameter order, not slot order: R.id.circle_container maps to 2, so
        // bindings[2] is passed first as circleContainer, and bindings[0], the root, is passed
        // second as rootLayout.
        super(bindingComponent, root, 0
            , (com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.solveno.multitimer.ui.widget.DraggableRecyclerView) bindings[1]
            );
        // rootLayout can be read here only because the super constructor has already stored it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, which turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /** The layout declares no variables, so every variable id is rejected. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable is tracked, so a field change never asks for a rebind. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
