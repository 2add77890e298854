/*
 * Binds the composite timer row layout, which has several top-level views, so it works on a View
 * array. mapBindings fills five slots across all roots. The CheckBox, detail text and container
 * take slots 0 to 2 by their binding tags, and the title and time texts take slots 3 and 4 through
 * sViewsWithIds. setRootTag links each root to this binding. inflate obtains an instance through
 * DataBindingUtil for the widget_composite_timer_view layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class CompositeTimerViewBinding extends CheckableItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.time, 4);
  }

  public CompositeTimerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
  }
  private CompositeTimerViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] serves as getRoot(). Slots are remapped to the base parameter order, for example
    // detailText comes from slot 1, titleText from slot 3 and timeText from slot 4.
    super(bindingComponent, roots[0], 0
        , (android.widget.CheckBox) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Only the views found by binding tag, slots 0 to 2, get their tags cleared.
    this.checkBox.setTag(null);
    this.container.setTag(null);
    this.detailText.setTag(null);
    setRootTag(roots);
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

  public static CompositeTimerViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.widget_composite_timer_view, parent,
        attachToParent);
  }
}
