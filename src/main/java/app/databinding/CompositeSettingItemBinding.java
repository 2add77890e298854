/*
 * Binds a layout whose root is itself a composite setting item view. No ids are mapped, so the
 * single view comes from index 0 of mapBindings, and the constructor tags the root and marks the
 * binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solveno.multitimer.huawei.R;

public class CompositeSettingItemBinding extends AbstractCompositeSettingItemBinding  {

    public CompositeSettingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no id table, mapBindings returns only the root, so the layout root
        // must be a CompositeSettingItemView or this cast fails.
        super(bindingComponent, root, 0
            , (com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        // settingItemView has already been assigned by the super constructor, so its tag can be
        // cleared here.
        this.settingItemView.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /** The layout declares no variables, so every variable id is rejected. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable is tracked, so a field change never asks for a rebind. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
