/*
 * Base binding for a list screen with a back image, a title, a recycler view and a top bar;
 * ToolbarListBindingImpl supplies these views. Only the back button and the recycler view are kept
 * as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
	/**
	 * Zero, in line with the subclass's setVariable, which accepts no variable.
	 */
	public static final int variableCount;

	static {
		variableCount = 0;
	}

	public final ImageView backButton;

	public final RecyclerView recyclerView;

	public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, RecyclerView recyclerView, TextView titleView, ConstraintLayout topBar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backButton;
		this.recyclerView = recyclerView;
	}

	// The name the repeat times screen reads the back button under.
	public ImageView getBackBtn() {
		return backButton;
	}

	/**
	 * Inflates fragment_repeat_times through DataBindingUtil; the returned binding is cast to this
	 * return type, so the layout must map to this class or the call fails with ClassCastException.
	 */
	public static ToolbarListBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		return androidx.databinding.DataBindingUtil.inflate(inflater,
				com.solveno.multitimer.huawei.R.layout.fragment_repeat_times, parent, attachToParent);
	}
}
