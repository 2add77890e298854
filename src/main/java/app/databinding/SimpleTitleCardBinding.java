package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

/**
 * Binds a layout made of a single CardView, with no ids and no variables.
 */
public class SimpleTitleCardBinding extends AbstractCardBinding  {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    public SimpleTitleCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map, so slot 0 is the root. The root must be a CardView, or the cast
        // below throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // Takes the views found in the layout; index 0 is the root card.
    private SimpleTitleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The base class takes no views, so the card is held here.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the only flag bit and schedules a rebind. executeBindings just clears it.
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
