/*
 * Swipe callback for the alarm item list. When a row is swiped away, it removes that item from the
 * fragment's adapter data, refreshes the rows that shifted, and posts the resulting list to the
 * view model's update live data. Swipe direction, threshold and drawing come from the base class.
 */
package app.ui.alarmitem.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListFragment;
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import java.util.List;

public final class AlarmItemSwipeCallback extends SwipeDeleteCallback {
    public final AlarmItemListFragment fragment;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The position can be RecyclerView.NO_POSITION (-1) when the holder is no longer bound,
        // and the range check below then skips the removal.
        int position = viewHolder.getAdapterPosition();
        // Remove the swiped row from the adapter and notify its observers
        BaseQuickAdapter<AlarmItem, BaseViewHolder> adapter = this.fragment.adapter;
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            if (adapter.getData().size() == 0) {
                adapter.notifyDataSetChanged();
            }
            // Rows after the removed one move up, so they are rebound. For example, with 5 items
            // and position 1 removed, 4 remain, count is 4 - 1 = 3, and rows 1 to 3 are refreshed.
            int count = adapter.getData().size() - position;
            adapter.notifyItemRangeChanged(position, count, null);
        }
        // Hand the remaining items back to the view model
        AlarmItemListViewModel viewModel = this.fragment.getViewModel();
        // The list is posted even when the range check failed, so observers receive the adapter's
        // current data either way.
        List<AlarmItem> alarmItems = adapter.getData();
        if (alarmItems != null) {
            viewModel.getAlarmItemsToUpdate().postValue(alarmItems);
        }
    }

    public AlarmItemSwipeCallback(Context context, AlarmItemListFragment fragment) {
        super(context);
        this.fragment = fragment;
    }
}
