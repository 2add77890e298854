/*
 * A click listener bound to one list item that passes that item to its provider's onItemClick
 * callback.
 */
package app.autostart;

import android.view.View;
import kotlin.jvm.functions.Function1;

import com.solveno.multitimer.model.PreSettingItem;

public final class PreSettingItemClickListener implements View.OnClickListener {

    public final PreSettingItemProvider adapter;

    public final PreSettingItem item;


    @Override
    public final void onClick(View view) {
        // The callback is read from the provider at click time, and a null callback makes the
        // click do nothing.
        Function1<PreSettingItem, kotlin.Unit> onItemClick = this.adapter.onItemClick;
        if (onItemClick == null) {
            return;
        }
        onItemClick.invoke(this.item);
    }

    public PreSettingItemClickListener(PreSettingItemProvider provider, PreSettingItem item) {
        adapter = provider;
        this.item = item;
    }
}
