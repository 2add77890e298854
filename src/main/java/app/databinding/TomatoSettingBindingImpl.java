package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.setting.widget.TomatoSettingView;

public class TomatoSettingBindingImpl extends TomatoSettingBinding {
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.tomato_setting_view, 1);
	}

	public final FrameLayout rootLayout;

	public long dirtyFlags;

	public TomatoSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Two slots: the root FrameLayout at 0 and the tomato setting view at 1.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private TomatoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TomatoSettingView) bindings[1]);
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
