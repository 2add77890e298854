/*
 * Binds a closable page layout: a top bar, a close image, a title and a recycler list. Views are
 * found in one mapBindings pass, handed to the superclass by slot index, and the root is tagged
 * with this binding. With no variables to bind, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

public class ClosableRecyclerPageBinding extends AbstractClosableRecyclerPageBinding  {

    /**
     * Slot numbers start at 1 because mapBindings puts the root at index 0; R.id.close, for
     * example, lands in slot 2.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ClosableRecyclerPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views found in the layout, indexed as in sViewsWithIds (0 is the root).
    private ClosableRecyclerPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        // The mDirtyFlags initializer runs right after the super call, so the flag starts with all
        // bits set; this call narrows it to 1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write and the read in hasPendingBindings from interleaving
                // when they run on different threads.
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
