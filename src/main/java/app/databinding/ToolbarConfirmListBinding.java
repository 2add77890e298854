/*
 * Base binding for a list screen with a back image, a confirm text, a title, a recycler view and a
 * top bar; ToolbarConfirmListBindingImpl supplies these views. It keeps the back button, the
 * recycler view and the top bar, which is stored under the name rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarConfirmListBinding extends ViewDataBinding {
	/**
	 * Zero, in line with the subclass's setVariable, which accepts no variable.
	 */
	public static final int variableCount;

	static {
		variableCount = 0;
	}

	public final ImageView backButton;

	public final RecyclerView recyclerView;

	public final ConstraintLayout rootLayout;

	public ToolbarConfirmListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView confirmButton, RecyclerView recyclerView, TextView titleView, ConstraintLayout topBar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backButton;
		this.recyclerView = recyclerView;
		this.rootLayout = topBar;
	}

	/**
	 * Inflates fragment_ringtone_list through DataBindingUtil, which returns the binding generated
	 * for that layout. The result type is inferred from this method's return type, so a layout
	 * bound to another class fails the call with ClassCastException.
	 */
	public static ToolbarConfirmListBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		return androidx.databinding.DataBindingUtil.inflate(inflater,
				com.solveno.multitimer.huawei.R.layout.fragment_ringtone_list, parent, attachToParent);
	}
}
