package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

	public ToolbarListBindingImpl(t.k.c bindingComponent, View view) {
		// Five slots: the root at 0 plus the four mapped ids at 1 to 4.
		this(bindingComponent, view, ViewDataBinding.k(bindingComponent, view, 5, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private ToolbarListBindingImpl(t.k.c bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[1]);
		// h() at the end of the constructor overwrites this with 1.
		dirtyFlags = -1;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		h();
	}

	/**
	 * Returns true while dirtyFlags is nonzero. The lock keeps this read in step with h() and b().
	 */
	@Override
	public boolean f() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void h() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		// n() is called after the lock is released.
		n();
	}

	@Override
	public void b() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
