/*
 * Binds fragment_timer_log to FragmentTimerLogBinding's views by id and keeps the root itself as
 * rootLayout. The id table fills slots 1 to 6 and the root takes slot 0, so mapBindings gets 7.
 * The constructor then reorders the slots into the base's argument order. Its dirty state is one
 * bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.huawei.databinding.FragmentTimerLogBinding;

/**
 * Binds fragment_timer_log. The layout declares no variables, so there is nothing to execute.
 */
public class MenuListPageBindingImpl extends FragmentTimerLogBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.title_container, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.empty_description, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public MenuListPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private MenuListPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the back button (2), empty text (6), list (5), title (4), title container (3)
    // and top bar (1) in that order, so each cast must match its slot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // Slot 0 is the root view, kept here as a ConstraintLayout; its tag is cleared after mapping.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding under R.id.dataBinding, the key DataBindingUtil reads to
    // find it.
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
