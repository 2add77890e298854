package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;

public class YearMonthBindingImpl extends TwoRecyclerBinding {
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.recycler_view_year, 1);
		viewIdMap.put(R.id.recycler_view_month, 2);
	}

	public final RelativeLayout rootLayout;

	public long dirtyFlags;

	public YearMonthBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Three slots: the root RelativeLayout at 0, recycler_view_year at 1 and
		// recycler_view_month at 2.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private YearMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is passed first because the base constructor takes monthRecyclerView before
		// yearRecyclerView.
		super(bindingComponent, root, 0, (RecyclerView) bindings[2], (RecyclerView) bindings[1]);
		dirtyFlags = -1;
		this.rootLayout = (RelativeLayout) bindings[0];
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
