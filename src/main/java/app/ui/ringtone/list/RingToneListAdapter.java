/*
 * Item provider that renders ring tone rows within a multi-type list. A full bind fills in the
 * title and subtitle, sets the checkmark and attaches a click listener. A partial bind with
 * payload 1 refreshes only the checkmark. Items that are not title, subtitle and check items are
 * left untouched, and every row reports clicks to the constructor's callback.
 */
package app.ui.ringtone.list;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.factory.ItemTypes;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TitleSubTitleCheckItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class RingToneListAdapter extends BaseItemProvider<ItemTypes> {
    public final Function3<View, Integer, TitleSubTitleCheckItem, Unit> onItemClick;

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes typedItem = (ItemTypes) o;
        TitleSubTitleCheckItem item = typedItem instanceof TitleSubTitleCheckItem ? (TitleSubTitleCheckItem) typedItem : null;
        if (item != null) {
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.duration, item.getSubTitle());
            ((TextView) helper.getView(R.id.duration)).setVisibility(item.getSubTitle().length() == 0 ? 8 : 0);
            ((ConstraintLayout) helper.getView(R.id.container)).setOnClickListener(new RingToneItemClickListener(this, helper, item));
            UiHelpersKt.setVisible(helper.getView(R.id.select_icon), item.isChecked());
        }

    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o, List payloads) {
        ItemTypes typedItem = (ItemTypes) o;
        // Only the first payload is examined. An empty list yields null, and this method then does
        // nothing.
        Object payload = CollectionsKt.firstOrNull(payloads);
        // Payload 1 means only the checked state changed
        if (payload != null && payload.equals(1)) {
            TitleSubTitleCheckItem item = typedItem instanceof TitleSubTitleCheckItem ? (TitleSubTitleCheckItem) typedItem : null;
            if (item != null) {
                UiHelpersKt.setVisible(helper.getView(R.id.select_icon), item.isChecked());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ringtone_list_item_layout;
    }

    @Override
    public int getItemViewType() {
        // The provider is registered under view type 21, so this value must differ from the types
        // used by the other providers in the same adapter.
        return 21;
    }

    @SuppressWarnings("unchecked")
    public RingToneListAdapter(Function3<? super View, ? super Integer, ? super TitleSubTitleCheckItem, Unit> onItemClick) {
        super();
        // The wildcard function is narrowed by an unchecked cast, and the click listener only ever
        // invokes it with a View, an Integer and a TitleSubTitleCheckItem.
        this.onItemClick = (Function3<View, Integer, TitleSubTitleCheckItem, Unit>) onItemClick;
    }
}
