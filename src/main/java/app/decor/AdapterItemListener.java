/*
 * Forwards clicks on common setting items and text value changes to the CommonSettingItemListener
 * currently set on the SettingAdapter.
 */
package app.decor;

import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.setting.listener.CommonSettingItemListener;
import com.solveno.multitimer.model.CommonSettingItem;
import com.solveno.multitimer.ui.setting.SettingAdapter;

public final class AdapterItemListener implements CommonSettingItemListener {

    @Override
    public void onItemClick(View view, CommonSettingItem commonSettingItem) {
        // The adapter's field is read on each call, so a listener set after construction still
        // receives events; while it is null the event is dropped.
        if (adapter.commonSettingItemListener != null) {
            adapter.commonSettingItemListener.onItemClick(view, commonSettingItem);
        }
    }

    @Override
    public void onValueChanged(String text) {
        if (adapter.commonSettingItemListener != null) {
            adapter.commonSettingItemListener.onValueChanged(text);
        }
    }

    public final SettingAdapter adapter;

    public AdapterItemListener(SettingAdapter adapter, ItemTypes adapterItems) {
        this.adapter = adapter;
    }
}
