/*
 * Binds the main timer screen: a top bar with menu, title, chart and setting icons between two
 * barriers, a content container, an empty text and a bottom container holding the mode-change and
 * audio icons. One mapBindings pass fills fifteen slots, and the private constructor casts each
 * slot to its view type and passes them to the superclass. The root is then tagged with this
 * binding, and the dirty flag is set so that a rebind is scheduled.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

public class TimerMainBinding extends AbstractTimerMainBinding  {

    /**
     * Each id gets a slot from 1 to 14; slot 0 is kept for the root, which has no entry.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.focus_back, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.menu_icon, 3);
        sViewsWithIds.put(R.id.menu_delete, 4);
        sViewsWithIds.put(R.id.left_icon_barrier, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.right_icon_barrier, 7);
        sViewsWithIds.put(R.id.chart_icon, 8);
        sViewsWithIds.put(R.id.setting_icon, 9);
        sViewsWithIds.put(R.id.content_container, 10);
        sViewsWithIds.put(R.id.empty_text, 11);
        sViewsWithIds.put(R.id.bottom_end_container, 12);
        sViewsWithIds.put(R.id.timer_mode_change_view, 13);
        sViewsWithIds.put(R.id.background_audio, 14);
    }

    public TimerMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen ids, so the highest valid index is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // Takes the views found in the layout, indexed as in sViewsWithIds (0 is the root).
    private TimerMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 14,
        // background_audio, is passed first, and slot 0, the root, is the fourth view argument. A
        // cast fails if a layout view has a different type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.topBar.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding return this instance from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag before requestRebind means hasPendingBindings stays true until
                // the scheduled executeBindings clears it.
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
        // No expressions are bound, so executing only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
