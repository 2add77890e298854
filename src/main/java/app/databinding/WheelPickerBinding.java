/*
 * Binds the wheel picker layout. mapBindings fills nine slots: slot 0 with the root
 * ConstraintLayout and slots 1 to 8 with the day, hour, minute and second wheels and their texts.
 * Each wheel sits at an odd slot and its text at the next even one. The private constructor swaps
 * each pair into the base order, text before wheel, and keeps the root as rootLayout. With no
 * variables or observables, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class WheelPickerBinding extends WheelPickerBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.day_wheel_view, 1);
    sViewsWithIds.put(R.id.day_text, 2);
    sViewsWithIds.put(R.id.hour_wheel_view, 3);
    sViewsWithIds.put(R.id.hour_text, 4);
    sViewsWithIds.put(R.id.minute_wheel_view, 5);
    sViewsWithIds.put(R.id.minute_text, 6);
    sViewsWithIds.put(R.id.second_wheel_view, 7);
    sViewsWithIds.put(R.id.second_text, 8);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public WheelPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private WheelPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Pairs are taken as (2,1), (4,3), (6,5) and (8,7): the even text slot first, then the odd
    // wheel slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.solveno.multitimer.ui.setting.widget.SWheelView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.solveno.multitimer.ui.setting.widget.SWheelView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.solveno.multitimer.ui.setting.widget.SWheelView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (com.solveno.multitimer.ui.setting.widget.SWheelView) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to copy into views, so a rebind only marks the binding as up to date. A
      // later invalidateAll sets the flag again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
