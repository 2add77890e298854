/*
 * Maps the three tagged roots of widget_composite_list_view onto CheckableListBinding's fields and
 * binds no data, so its dirty state is a single bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds layout/widget_composite_list_view, a merge of three roots tagged _0 (check box), _1
 * (repeat badge) and _2 (the column of rows).
 */
public class CheckableItemBindingImpl extends CheckableListBinding {
  public long mDirtyFlags = 0xffffffffffffffffL;

  public CheckableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Three slots and no id table: every view comes from its tag, across all roots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
  }

  private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.CheckBox) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]);
    // Clears the tags that mapBindings read, once the views are held in fields.
    this.checkbox.setTag(null);
    this.repeatTimes.setTag(null);
    this.container.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones start with bit 1; requestRebind then schedules a pass that ends in
      // executeBindings, which sets it to 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
