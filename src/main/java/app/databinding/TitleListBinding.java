/*
 * Binds a title-plus-list layout onto the RecyclerPageBinding parent. mapBindings fills five
 * slots: slot 0 with the outer ConstraintLayout and slots 1 to 4 with top_bar, close, title_view
 * and recycler_view from sViewsWithIds. The private constructor passes the close ImageView, the
 * RecyclerView, the title TextView and the top bar, in that order, and keeps the outer layout as
 * rootLayout4. With no variables, setVariable returns false for every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class TitleListBinding extends RecyclerPageBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout4;

  public TitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: one for the root and one for each of the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves the flag at 1, making hasPendingBindings true until executeBindings clears it.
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
