package app.ui.alarmitem.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListFragment;
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import java.util.List;

/**
 * Swipe-to-delete for the alarm item list. It reaches the adapter and the view model through the
 * fragment it was built with.
 */
public final class AlarmItemSwipeCallback extends SwipeDeleteCallback {
    public final AlarmItemListFragment fragment;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int position = viewHolder.getAdapterPosition();
        // Remove the swiped row from the adapter and notify its observers
        b.b.a.a.a.a adapter = this.fragment.adapter;
        // A stale position past the end of the list is skipped, but the view model hand-off below
        // still runs.
        if (position < adapter.c_3.size()) {
            adapter.c_3.remove(position);
            adapter.f(position);
            if (adapter.c_3.size() == 0) {
                adapter.a_4.b();
            }
            // This counts the rows after the removed one. For example, with 5 items and position 1
            // removed, 4 remain and count is 3.
            int count = adapter.c_3.size() - position;
            adapter.a_4.c(position, count, null);
        }
        // Hand the remaining items back to the view model
        AlarmItemListViewModel viewModel = this.fragment.getViewModel();
        List<AlarmItem> alarmItems = viewModel.alarmItems.d();
        // A null list is never passed on.
        if (alarmItems != null) {
            viewModel.alarmItemsToUpdate.i(alarmItems);
        }
    }

    public AlarmItemSwipeCallback(Context context, AlarmItemListFragment fragment) {
        super(context);
        this.fragment = fragment;
    }
}
