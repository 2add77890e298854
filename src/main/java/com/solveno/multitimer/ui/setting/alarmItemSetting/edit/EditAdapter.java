package com.solveno.multitimer.ui.setting.alarmItemSetting.edit;

import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.setting.alarmitem.edit.InfoItemProvider;
import app.ui.setting.alarmitem.edit.SimpleTitleProvider;
import app.ui.setting.alarmitem.edit.TimePickerProvider;
import app.ui.setting.listener.TimeChangedListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import w.c;
import w.g.a.p;

public final class EditAdapter extends BaseProviderMultiAdapter<ItemTypes> {
    /**
     * The info provider and the time picker provider share the same onItemClick.
     */
    public EditAdapter(List<ItemTypes> data, TimeChangedListener timeChangedListener, p<? super View, ? super Integer, c> onItemClick) {
        super(data);
        E(new InfoItemProvider(onItemClick));
        E(new TimePickerProvider(onItemClick, timeChangedListener));
        E(new SimpleTitleProvider());
    }

    @Override
    public int G(List<? extends ItemTypes> data, int position) {
        // There is no bounds check, so position must lie inside data. The type comes from the item
        // itself.
        return data.get(position).getItemType();
    }
}
