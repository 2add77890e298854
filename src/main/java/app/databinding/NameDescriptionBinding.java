/*
 * Binds the name and description layout, whose root is a ScrollView. mapBindings fills four slots:
 * slot 0 with the root and slots 1 to 3 with the name, content and add_description views listed in
 * sViewsWithIds. The private constructor forwards these in the base parameter order (slot 3 first,
 * then 2, then 1) and keeps the root as rootScrollView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solveno.multitimer.huawei.R;

public class NameDescriptionBinding extends NameDescriptionBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.add_description, 3);
  }
  // views
  @NonNull
  public final ScrollView rootScrollView;

  public NameDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private NameDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll leaves mDirtyFlags at 1, so the binding counts as pending until the rebind it
    // requests runs executeBindings and sets it to 0.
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
