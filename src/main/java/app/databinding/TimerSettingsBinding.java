/*
 * Binds the timer settings widget: rows for work, short break and long break, each with a label, a
 * duration text and an arrow, plus dividers and containers. One mapBindings pass fills fifteen
 * slots from the id table, and the private constructor passes them to the superclass in its
 * parameter order and keeps the root as rootLayout. The static inflate builds the widget layout
 * through DataBindingUtil, and the constructor tags the root and marks the binding dirty; since
 * nothing is bound, a rebind only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

public class TimerSettingsBinding extends AbstractTimerSettingsBinding  {

    /**
     * Ids take slots 1 to 14 in layout order, and slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tag_container, 1);
        sViewsWithIds.put(R.id.work, 2);
        sViewsWithIds.put(R.id.work_duration, 3);
        sViewsWithIds.put(R.id.work_arrow, 4);
        sViewsWithIds.put(R.id.divider_1, 5);
        sViewsWithIds.put(R.id.icon_container, 6);
        sViewsWithIds.put(R.id.short_break_text, 7);
        sViewsWithIds.put(R.id.short_break_duration, 8);
        sViewsWithIds.put(R.id.short_break_arrow, 9);
        sViewsWithIds.put(R.id.divider_2, 10);
        sViewsWithIds.put(R.id.alarm_container, 11);
        sViewsWithIds.put(R.id.long_break, 12);
        sViewsWithIds.put(R.id.long_break_duration, 13);
        sViewsWithIds.put(R.id.arrow_icon, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TimerSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // Takes the views found in the layout, indexed as in sViewsWithIds (0 is the root).
    private TimerSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken from a slot in the table: R.id.work_duration maps to 3, so
        // bindings[3] is passed last as workDuration, and R.id.long_break_duration maps to 13, so
        // bindings[13] becomes longBreakDuration.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root gets no id entry, so it is read from slot 0 and stored here rather than in the
        // superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag is what DataBindingUtil.getBinding reads to return this instance for the root
        // view.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

  public static TimerSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The mapper picks the binding for widget_tomato_setting_view, and the generic return is cast
    // to this class; when attachToParent is true, a parent must be given.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.widget_tomato_setting_view, parent,
        attachToParent);
  }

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
