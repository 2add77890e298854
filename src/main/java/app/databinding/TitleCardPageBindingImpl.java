/*
 * Finds six views of fragment_alarm_item_type by id. The first four go to the base class as they
 * are, and each of the last two is wrapped in its own SimpleTitleCardBinding. Its dirty flag works
 * like the other bindings': invalidateAll sets bit 1 and requests a rebind, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

/** Binds layout/fragment_alarm_item_type: the root at slot 0, then one slot per view id below. */
public class TitleCardPageBindingImpl extends TitleCardPageBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.play_button, 4);
    // Slots 5 and 6 hold the roots of the included cards, found by their ids.
    sViewsWithIds.put(R.id.alarm_item_container, 5);
    sViewsWithIds.put(R.id.repeat_container, 6);
  }

  /**
   * All bits are set at first; invalidateAll in the constructor then sets it to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public TitleCardPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private TitleCardPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each card binding is built inside this call, so its constructor casts the view to CardView,
    // tags it with its own binding and schedules its own rebind before this binding is finished.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , new SimpleTitleCardBinding(bindingComponent, (View) bindings[5])
        , new SimpleTitleCardBinding(bindingComponent, (View) bindings[6]));
    ((View) bindings[0]).setTag(null);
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
