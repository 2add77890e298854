/*
 * Relays a tap on a repeat-count card to SingleCheckCardProvider's callback, passing the clicked
 * view and the item captured when the row was bound.
 */
package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import com.solveno.multitimer.model.CardRepeatTimesItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CardRepeatTimesItemClickListener implements View.OnClickListener {
    public final CardRepeatTimesItem item;
    public final SingleCheckCardProvider provider;

    public CardRepeatTimesItemClickListener(SingleCheckCardProvider provider, CardRepeatTimesItem item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // The callback is read from the provider at click time, and a null callback makes the
        // click a no-op. The item is the one bound last, not looked up by position.
        Function2<View, CardRepeatTimesItem, Unit> itemClickListener = provider.itemClickListener;
        if (itemClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            itemClickListener.invoke(it, item);
        }
    }
}
