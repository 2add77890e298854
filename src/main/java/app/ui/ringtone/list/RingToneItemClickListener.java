/*
 * Click handler for one ring tone row. It forwards the clicked view, the row's adapter position
 * and its item to the adapter's onItemClick callback when one is set.
 */
package app.ui.ringtone.list;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.model.TitleSubTitleCheckItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RingToneItemClickListener implements View.OnClickListener{

    public final RingToneListAdapter adapter;

    public final BaseViewHolder holder;

    public final TitleSubTitleCheckItem item;

    @Override
    public final void onClick(View it) {
        Function3<View, Integer, TitleSubTitleCheckItem, Unit> onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            // The position is read at click time rather than at bind time, so it reflects later
            // moves. It can be -1 if the holder has been detached.
            onItemClick.invoke(it, this.holder.getAdapterPosition(), this.item);
        }

    }

    public RingToneItemClickListener(RingToneListAdapter adapter, BaseViewHolder holder, TitleSubTitleCheckItem item) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
