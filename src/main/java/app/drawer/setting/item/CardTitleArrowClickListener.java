/*
 * Forwards a click on a card title row to the owning CardTitleArrowItemProvider's onItemClick,
 * passing the item captured when the row was bound. If the provider's callback is null, the click
 * does nothing.
 */
package app.drawer.setting.item;

import android.view.View;

import com.solveno.multitimer.model.CardTitleArrowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardTitleArrowClickListener implements View.OnClickListener {
    public final CardTitleArrowItem item;
    public final CardTitleArrowItemProvider provider;

    public CardTitleArrowClickListener(CardTitleArrowItemProvider provider, CardTitleArrowItem item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Function1<CardTitleArrowItem, Unit> onItemClick = this.provider.onItemClick;
        if (onItemClick != null) {
            Unit result = (Unit) onItemClick.invoke(this.item);
        }
    }
}
