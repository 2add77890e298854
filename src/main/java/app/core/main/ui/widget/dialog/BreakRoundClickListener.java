package app.core.main.ui.widget.dialog;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.ui.widget.dialog.BeakRoundListAdapter;

/**
 * A tap on a break-round row: the row becomes the selected one (the old and the new row refresh
 * their selected state), then the adapter's listener gets the row's round.
 */
public final class BreakRoundClickListener implements View.OnClickListener {
    public final BeakRoundListAdapter adapter;
    public final int round;
    public final BaseViewHolder holder;

    public BreakRoundClickListener(BeakRoundListAdapter adapter, int round, BaseViewHolder holder) {
        this.adapter = adapter;
        this.round = round;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int oldPosition = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(oldPosition, "UPDATE_SELECTED_STATE");
        adapter.notifyItemChanged(adapter.selectedPosition, "UPDATE_SELECTED_STATE");
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.invoke(round);
        }
    }
}
