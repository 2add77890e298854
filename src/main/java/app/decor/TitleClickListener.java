/*
 * On a title click, passes the bound item's title and subtitle to the adapter's
 * titleChangedListener, if one is set.
 */
package app.decor;

import android.view.View;

import app.timer.factory.ItemTypes;
import com.solveno.multitimer.model.SimpleTitle;
import com.solveno.multitimer.ui.setting.SettingAdapter;

public final class TitleClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final ItemTypes item;

    public TitleClickListener(SettingAdapter adapter, ItemTypes item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.titleChangedListener != null) {
            // The item is cast to SimpleTitle, so this listener must only be built for SimpleTitle
            // items or a ClassCastException is thrown.
            adapter.titleChangedListener.invoke(((SimpleTitle) item).title, ((SimpleTitle) item).subTitle);
        }
    }
}
