/*
 * Binds the timer list layout. mapBindings fills eleven slots: slot 0 with the outer
 * ConstraintLayout and slots 1 to 10 with the views whose ids sViewsWithIds lists. The private
 * constructor casts these into TimerListBaseBinding's parameters. The outer layout is kept here as
 * rootLayout5, separate from the base's rootLayout. Since the layout has no variables or
 * observables, the rebind methods only manage one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class TimerListBinding extends TimerListBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.load_more_bar, 2);
    sViewsWithIds.put(R.id.top_bar, 3);
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.magic_indicator, 5);
    sViewsWithIds.put(R.id.filter_icon, 6);
    sViewsWithIds.put(R.id.bottom_container, 7);
    sViewsWithIds.put(R.id.previous, 8);
    sViewsWithIds.put(R.id.description, 9);
    sViewsWithIds.put(R.id.next, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout5;

  public TimerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private TimerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameters run alphabetically by field, so slots are picked out of order. back is
    // slot 4, bottomContainer 7, description 9, filterIcon 6, loadMoreBar 2, magicIndicator 5,
    // next 10, previous 8 and recyclerView 1, while slot 3 (top_bar) fills rootLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[2]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout5.setTag(null);
    // Tags root with this binding so the binding can be retrieved from the view afterward.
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
