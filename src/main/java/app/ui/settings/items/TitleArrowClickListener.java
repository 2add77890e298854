/*
 * Passes a click on a title-arrow row, with the clicked view and its TitleArrowItem, to the owning
 * provider's callback.
 */
package app.ui.settings.items;

import android.view.View;

import com.solveno.multitimer.model.TitleArrowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleArrowClickListener implements View.OnClickListener {
    public final TitleArrowItemProvider adapter;

    public final TitleArrowItem item;

    @Override
    public final void onClick(View it) {
        // The callback is read at click time, and a null callback makes the click do nothing.
        Function2<View, TitleArrowItem, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(it, item);
        }
    }

    public TitleArrowClickListener(TitleArrowItemProvider titleArrowItemProvider, TitleArrowItem titleArrowItem) {
        adapter = titleArrowItemProvider;
        item = titleArrowItem;
    }
}
