package app.ui.chart;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.ui.chart.FilterListAdapter;

/**
 * Selects the tapped row of the panel filter: the old and the new row redraw their mark (payload
 * 1), then the adapter's onSelection gets the new position.
 */
public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterListAdapter adapter;
    public final BaseViewHolder holder;

    public FilterItemClickListener(FilterListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous, 1);
        adapter.notifyItemChanged(position, 1);
        adapter.onSelection.invoke(position);
    }
}
