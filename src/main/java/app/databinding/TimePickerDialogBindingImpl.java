package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;

/**
 * Binds the time setting dialog, whose root holds no views the code reaches through the binding.
 */
public class TimePickerDialogBindingImpl extends ViewDataBinding {
	public final FrameLayout rootLayout;

	public long dirtyFlags;

	public TimePickerDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
		// One slot: the root FrameLayout at 0.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
	}

	// bindings holds the root view at index 0
	private TimePickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		dirtyFlags = -1;
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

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
