/*
 * Binds repeat-count card rows of a single-choice list under view type 20. Each bind shows the
 * title, passes the item's checked flag to the check icon's visibility helper, and attaches a
 * CardRepeatTimesItemClickListener carrying that item. There is no payload override, and nothing
 * here changes the checked flag; a row shows a new flag only when it is bound again.
 */
package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.CardRepeatTimesItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重复次数卡片单选列表项
 */
public final class SingleCheckCardProvider extends BaseItemProvider<ItemTypes> {
    /**
     * May be null; the row's click listener then ignores taps.
     */
    public final Function2<View, CardRepeatTimesItem, Unit> itemClickListener;

    @Override
    public int getItemViewType() {
        return 20;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_card_single_check_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Items that are not CardRepeatTimesItem are skipped without error.
        CardRepeatTimesItem cardTextItem = (item instanceof CardRepeatTimesItem ? (CardRepeatTimesItem)item : null);
        if (cardTextItem != null) {
            helper.setText(R.id.title, cardTextItem.getTitle());
            View view = helper.getView(R.id.check_icon);
            UiHelpersKt.setVisibleOrGone(view, cardTextItem.isChecked());

            View view1 = helper.getView(R.id.container);
            // A new listener is attached on every bind, replacing the old one, so a recycled row
            // reports the item it currently shows.
            view1.setOnClickListener(new CardRepeatTimesItemClickListener(this, cardTextItem));
        }
    }

    public SingleCheckCardProvider(Function2<? super View, ? super CardRepeatTimesItem, Unit> itemClickListener) {
        this.itemClickListener = (Function2<View, CardRepeatTimesItem, Unit>) itemClickListener;
    }
}
