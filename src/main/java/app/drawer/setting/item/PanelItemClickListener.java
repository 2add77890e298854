/*
 * Forwards a click on a panel row to PanelItemProvider's onPanelClick with the bound item and the
 * holder's adapter position. The position is read at click time, so inserts or moves since the
 * bind are reflected. It can be -1 (RecyclerView.NO_POSITION) while the row is being removed. A
 * null callback ignores the click.
 */
package app.drawer.setting.item;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.timer.factory.ItemTypes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelItemClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final ItemTypes item;
    public final PanelItemProvider provider;

    public PanelItemClickListener(PanelItemProvider provider, ItemTypes item, BaseViewHolder holder) {
        this.provider = provider;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Function2 onPanelClick = this.provider.onPanelClick;
        if (onPanelClick != null) {
            Unit result = (Unit) onPanelClick.invoke(this.item, Integer.valueOf(this.holder.getAdapterPosition()));
        }
    }
}
