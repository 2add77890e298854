package app.list.grid;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * An interface definition for a callback to be invoked when an item view has been clicked.
 */
public interface OnItemClickListener {
    /**
     * Called when an item view has been clicked.
     *
     * @param adapter  The adapter of the clicked item
     * @param view     The view that was clicked
     * @param position The position of the view in the list
     */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
