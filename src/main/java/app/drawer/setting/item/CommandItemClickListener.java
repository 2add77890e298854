/*
 * Forwards a click on a command row to CommandItemProvider's onItemClick, passing the item bound
 * to that row. If the callback is null, the click does nothing.
 */
package app.drawer.setting.item;

import android.view.View;

import app.timer.factory.ItemTypes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommandItemClickListener implements View.OnClickListener {
    public final ItemTypes item;
    public final CommandItemProvider provider;

    public CommandItemClickListener(CommandItemProvider provider, ItemTypes item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Function1 onItemClick = this.provider.onItemClick;
        if (onItemClick != null) {
            Unit result = (Unit) onItemClick.invoke(this.item);
        }
    }
}
