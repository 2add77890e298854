package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.setting.widget.TimerPickView;

public class TimerPickBindingImpl extends TimerPickBinding {
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.timer_picker_view, 1);
	}

	public final CardView cardView;

	public long dirtyFlags;

	public TimerPickBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Two slots: the root CardView at 0 and the picker view at 1.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
	}

	// bindings holds the views found through viewIdMap, the root view at index 0
	private TimerPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TimerPickView) bindings[1]);
		// invalidateAll() at the end of the constructor overwrites this with 1.
		dirtyFlags = -1;
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	/**
	 * Returns true while dirtyFlags is nonzero; executeBindings() clears it under the same lock.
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
