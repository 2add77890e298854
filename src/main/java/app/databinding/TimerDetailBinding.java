/*
 * Binds the timer detail layout onto the TimerCardBinding parent. mapBindings walks the root with
 * sViewsWithIds and fills a 14-slot array: slot 0 for the root ConstraintLayout and slots 1 to 13
 * for the views the table names, from top_bar to guideline2. The private constructor casts each
 * slot to its view type, passes thirteen views to the parent and keeps the root as rootLayout. No
 * variables or observable fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class TimerDetailBinding extends TimerCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.app_icon, 4);
    sViewsWithIds.put(R.id.circle_view, 5);
    sViewsWithIds.put(R.id.action_text, 6);
    sViewsWithIds.put(R.id.des_text, 7);
    sViewsWithIds.put(R.id.start_container, 8);
    sViewsWithIds.put(R.id.start_text, 9);
    sViewsWithIds.put(R.id.exit_container, 10);
    sViewsWithIds.put(R.id.exit_text, 11);
    sViewsWithIds.put(R.id.guideline, 12);
    sViewsWithIds.put(R.id.guideline2, 13);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public TimerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 must be one more than the highest slot in sViewsWithIds, because slot 0 is the
    // root. A new id at slot 14 would need 15 here, or the array would be too short for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private TimerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. action_text (slot 6) comes
    // first and top_bar (slot 1) comes last, and the two CardViews are taken from slots 10 and 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.solveno.multitimer.ui.widget.timerView.TimerView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
