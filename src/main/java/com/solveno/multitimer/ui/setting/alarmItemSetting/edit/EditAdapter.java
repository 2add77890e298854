/*
 * Shows ItemTypes rows in a multi-provider list adapter with three providers registered: info,
 * time picker, and simple title. Each row's own getItemType() value picks the provider that binds
 * it. getItems() and updateItems() read and replace the adapter's data.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.edit;

import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.setting.alarmitem.edit.InfoItemProvider;
import app.ui.setting.alarmitem.edit.SimpleTitleProvider;
import app.ui.setting.alarmitem.edit.TimePickerProvider;
import app.ui.setting.listener.TimeChangedListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditAdapter extends BaseProviderMultiAdapter<ItemTypes> {
    /**
     * The time picker provider and the title provider share the same onItemClick.
     */
    public EditAdapter(List<ItemTypes> data, TimeChangedListener timeChangedListener, Function2<? super View, ? super Integer, Unit> onItemClick) {
        super(data);
        // The time-change listener goes only to the time picker provider. The info provider gets
        // no callbacks.
        addItemProvider(new InfoItemProvider());
        addItemProvider(new TimePickerProvider(onItemClick, timeChangedListener));
        addItemProvider(new SimpleTitleProvider(onItemClick));
    }

    @Override
    public int getItemType(List<? extends ItemTypes> data, int position) {
        // The type is read from the row itself, so the row's getItemType() must match the type of
        // one of the registered providers.
        return data.get(position).getItemType();
    }

    // The names the edit screen reads and replaces the rows under.
    public List<ItemTypes> getItems() {
        return getData();
    }

    public void updateItems(List<ItemTypes> items) {
        // setList replaces all rows at once rather than appending to them.
        setList(items);
    }
}
