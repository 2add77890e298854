/*
 * Base binding for a screen with a back image, an add image, a title, a recycler view and a top
 * bar. AddListBindingImpl extends it and passes these views in from its bindings slots. The top
 * bar is stored under the name rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoImageRecyclerBinding extends ViewDataBinding {
	/**
	 * Zero, in line with the subclass's setVariable, which accepts no variable.
	 */
	public static final int variableCount;

	static {
		variableCount = 0;
	}

	public final ImageView addButton;

	public final ImageView backButton;

	public final RecyclerView recyclerView;

	public final ConstraintLayout rootLayout;

	public TwoImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addButton, ImageView backButton, RecyclerView recyclerView, TextView titleView, ConstraintLayout topBar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addButton = addButton;
		this.backButton = backButton;
		this.recyclerView = recyclerView;
		this.rootLayout = topBar;
	}

	/**
	 * Inflates fragment_setting_alarm_item_list through DataBindingUtil; the binding is cast to
	 * this return type, so a layout bound to another class fails with ClassCastException.
	 */
	public static TwoImageRecyclerBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		return androidx.databinding.DataBindingUtil.inflate(inflater,
				com.solveno.multitimer.huawei.R.layout.fragment_setting_alarm_item_list, parent,
				attachToParent);
	}
}
