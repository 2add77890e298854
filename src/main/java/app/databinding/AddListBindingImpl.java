/*
 * Binds a layout with a top bar, back and add images, a title and a recycler view, and declares no
 * layout variables. The constructor maps the view tree into six slots through viewIdMap and passes
 * slots 1 to 5 to TwoImageRecyclerBinding. It keeps slot 0 as the root, tags the root with itself
 * and then calls invalidateAll. dirtyFlags is the only binding state: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;

public class AddListBindingImpl extends TwoImageRecyclerBinding {
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
	 * why mapBindings is given a count of 6.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.top_bar, 1);
		viewIdMap.put(R.id.back, 2);
		viewIdMap.put(R.id.title_view, 3);
		viewIdMap.put(R.id.add_button, 4);
		viewIdMap.put(R.id.recycler_view, 5);
	}

	public final ConstraintLayout rootLayout3;

	public long dirtyFlags;

	public AddListBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private AddListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[1]);
		dirtyFlags = -1;
		this.rootLayout3 = (ConstraintLayout) bindings[0];
		this.rootLayout3.setTag(null);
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
