/*
 * Finds the nine views of widget_common_setting_view by id, hands them to the base class in a
 * fixed order, and tags the root with this binding. With no variables or observables, the only
 * state is mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it, each under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

/** Binds layout/widget_common_setting_view: the root at slot 0, then one slot per view id below. */
public class TagItemBindingImpl extends TagItemBinding {
  /**
   * Slot numbers follow the base constructor's parameter order, 1 to 9, with 0 kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tag_container, 1);
    sViewsWithIds.put(R.id.tag_content, 2);
    sViewsWithIds.put(R.id.divider1, 3);
    sViewsWithIds.put(R.id.icon_container, 4);
    sViewsWithIds.put(R.id.icon_image_view, 5);
    sViewsWithIds.put(R.id.icon_text_view, 6);
    sViewsWithIds.put(R.id.divider2, 7);
    sViewsWithIds.put(R.id.alarm_container, 8);
    sViewsWithIds.put(R.id.alert_name, 9);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public TagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at 0 and nine ids. A view id absent from the inflated tree leaves its
    // slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private TagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding as a tag on the root, which is how the binding for an inflated view is
    // found again later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
