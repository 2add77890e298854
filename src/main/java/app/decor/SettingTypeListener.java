/*
 * Stores a newly selected color on the SettingAdapter and asks the adapter to rebind each kind of
 * row that shows that color. It then forwards the color to the adapter's own
 * colorSelectedListener. The field is written before the notifications so that rebinding reads the
 * new value.
 */
package app.decor;

import app.timer.factory.ItemTypes;
import app.ui.setting.listener.ColorSelectedListener;
import com.solveno.multitimer.model.CommonSettingItem;
import com.solveno.multitimer.model.RepeatTimesItem;
import com.solveno.multitimer.model.TimeSettingItem;
import com.solveno.multitimer.model.TomatoSettingItem;
import com.solveno.multitimer.ui.setting.SettingAdapter;
import kotlin.jvm.internal.Reflection;

public final class SettingTypeListener implements ColorSelectedListener {
    public final SettingAdapter adapter;

    public SettingTypeListener(SettingAdapter adapter, ItemTypes adapterItems) {
        this.adapter = adapter;
    }

    @Override
    public void onColorSelected(int colorSelected) {
        // Must come first: the rows notified below read selectedColor when they rebind.
        adapter.selectedColor = colorSelected;
        // Refresh the items that show the selected color, then pass the color on.
        int timePickerIndex = adapter.findItemIndex(Reflection.getOrCreateKotlinClass(TimeSettingItem.class));
        // findItemIndex gives -1 when no item of that class is in the list, and then no
        // notification is sent.
        if (timePickerIndex != -1) {
            // Payload 1 reaches onBindViewHolder in its payload list, so a bind that checks it can
            // refresh just the color instead of the whole row.
            adapter.notifyItemChanged(timePickerIndex, 1);
        }
        int commonSettingIndex = adapter.findItemIndex(Reflection.getOrCreateKotlinClass(CommonSettingItem.class));
        if (commonSettingIndex != -1) {
            adapter.notifyItemChanged(commonSettingIndex, 1);
        }
        int tomatoSettingIndex = adapter.findItemIndex(Reflection.getOrCreateKotlinClass(TomatoSettingItem.class));
        if (tomatoSettingIndex != -1) {
            adapter.notifyItemChanged(tomatoSettingIndex, 1);
        }
        int repeatTimesIndex = adapter.findItemIndex(Reflection.getOrCreateKotlinClass(RepeatTimesItem.class));
        if (repeatTimesIndex != -1) {
            adapter.notifyItemChanged(repeatTimesIndex, 1);
        }
        // The color is forwarded only after the rows have been refreshed; with no outer listener,
        // only the adapter is updated.
        if (adapter.colorSelectedListener != null) {
            adapter.colorSelectedListener.onColorSelected(colorSelected);
        }
    }
}
