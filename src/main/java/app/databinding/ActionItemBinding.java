/*
 * Binds the composite-setting action row. mapBindings fills a nine-slot array, with slot 0 holding
 * the root ConstraintLayout and slots 1 to 8 holding the views whose ids sViewsWithIds lists. The
 * private constructor casts these and forwards them to ActionItemBaseBinding. The layout has no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flag. The
 * static inflate goes through DataBindingUtil rather than calling the constructor directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class ActionItemBinding extends ActionItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.single_item_action, 3);
    sViewsWithIds.put(R.id.uncomposite, 4);
    sViewsWithIds.put(R.id.composite, 5);
    sViewsWithIds.put(R.id.copy, 6);
    sViewsWithIds.put(R.id.delete, 7);
    sViewsWithIds.put(R.id.add, 8);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: add is slot 8,
    // composite 5, container 1, copy 6, delete 7, divider 2, singleItemAction 3 and uncomposite 4.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting a single bit marks the one rebind this binding has as due. requestRebind then
        // schedules executePendingBindings, which ends in executeBindings resetting the flag to 0.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public static ActionItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.widget_composite_setting_item_view, parent,
        attachToParent);
  }
}
