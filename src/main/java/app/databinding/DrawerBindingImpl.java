package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.solveno.multitimer.huawei.R;

public class DrawerBindingImpl extends DrawerBinding {
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.nav_host_fragment, 1);
		viewIdMap.put(R.id.left_container, 2);
	}

	public long dirtyFlags;

	public DrawerBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Three slots: the root DrawerLayout at 0, the nav host at 1 and the left container at 2.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private DrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root itself. It is passed up as drawerLayout instead of being kept in a
		// separate field.
		super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (FrameLayout) bindings[2], (FragmentContainerView) bindings[1]);
		dirtyFlags = -1;
		// Clears the root's plain tag; the binding is stored under R.id.dataBinding on the next
		// line.
		this.drawerLayout.setTag(null);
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
