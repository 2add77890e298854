/*
 * Passes clicks on a composite timer item or list, together with its timer type, on to the
 * SettingAdapter's compositeViewClickListener.
 */
package app.decor;

import android.view.View;

import app.timer.factory.ItemTypes;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.CompositeTimerList;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.setting.SettingAdapter;
import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView;

public final class CompositeItemForwarder implements CompositeSettingItemView.OnCompositeViewClickListener {
    public final SettingAdapter adapter;

    public CompositeItemForwarder(SettingAdapter adapter, ItemTypes adapterItems) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, CompositeTimerItem compositeTimerItem, TimerType timerType) {
        // The listener is looked up at click time, not stored, so it can be set or swapped after
        // this forwarder is created; if it is null the click does nothing.
        if (adapter.compositeViewClickListener != null) {
            adapter.compositeViewClickListener.onItemClick(view, compositeTimerItem, timerType);
        }
    }

    @Override
    public void onListClick(View view, CompositeTimerList compositeTimerList, TimerType timerType) {
        // The same lookup and null check apply to list clicks.
        if (adapter.compositeViewClickListener != null) {
            adapter.compositeViewClickListener.onListClick(view, compositeTimerList, timerType);
        }
    }
}
