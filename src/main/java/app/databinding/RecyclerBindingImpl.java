package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;

public class RecyclerBindingImpl extends RecyclerBinding {
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.recycler_view, 1);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public RecyclerBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Two slots: the root ConstraintLayout at 0 and the list at 1.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
		// invalidateAll() at the end of the constructor replaces this with 1.
		dirtyFlags = -1;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Stores this binding on its root view under R.id.dataBinding so it can be found from that
		// view.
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
