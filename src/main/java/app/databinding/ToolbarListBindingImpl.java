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

public class ToolbarListBindingImpl extends ToolbarListBinding {
	/**
	 * Maps layout ids to their slot in the bindings array; slot 0 is always the root.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.top_bar, 1);
		viewIdMap.put(R.id.back, 2);
		viewIdMap.put(R.id.title_view, 3);
		viewIdMap.put(R.id.recycler_view, 4);
	}

	public final ConstraintLayout rootLayout;

	public long dirtyFlags;

	public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Five slots: the root at 0 plus the four mapped ids at 1 to 4.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1]);
		// invalidateAll() at the end of the constructor overwrites this with 1.
		dirtyFlags = -1;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	/**
	 * Returns true while dirtyFlags is nonzero. The lock keeps this read in step with invalidateAll() and executeBindings().
	 */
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
		// requestRebind() is called after the lock is released.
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
