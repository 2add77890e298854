/*
 * Holds two recycler views, one for years and one for months. The constructor takes the month view
 * first, and YearMonthBindingImpl passes its slot 2, then slot 1, in that order, so swapping the
 * arguments would cross the two lists.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoRecyclerBinding extends ViewDataBinding {
	public static final int variableCount;
	public final RecyclerView yearRecyclerView;

	static {
		variableCount = 0;
	}

	public final RecyclerView monthRecyclerView;

	public TwoRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView monthRecyclerView, RecyclerView yearRecyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.yearRecyclerView = yearRecyclerView;
		this.monthRecyclerView = monthRecyclerView;
	}
}
