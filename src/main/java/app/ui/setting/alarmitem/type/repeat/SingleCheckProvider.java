/*
 * Binds repeat option rows of a single-choice list under view type 19. Each bind sets the title,
 * feeds the checked flag to the check icon's visibility helper, and attaches a
 * RepeatItemClickListener holding that item. Without a payload override, a change of checked row
 * shows only when the rows are bound again.
 */
package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.RepeatItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 重复项单选列表项
 */
public class SingleCheckProvider extends BaseItemProvider<ItemTypes> {
    /**
     * May be null; RepeatItemClickListener then ignores taps.
     */
    public final Function2<View, RepeatItem, Unit> itemClickListener;

    @Override
    public int getItemViewType() {
        return 19;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_single_check_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Items of any other type are skipped without error.
        RepeatItem repeatItem = (item instanceof RepeatItem ? (RepeatItem)item : null);
        if (repeatItem != null) {
            helper.setText(R.id.title, repeatItem.getTitle());
            View view = helper.getView(R.id.check_icon);
            UiHelpersKt.setVisibleOrGone(view, repeatItem.isChecked());

            View view1 = helper.getView(R.id.container);
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            view1.setOnClickListener(new RepeatItemClickListener(this, repeatItem));
        }
    }

    public SingleCheckProvider(Function2<? super View, ? super RepeatItem, Unit> itemClickListener) {
        this.itemClickListener = (Function2<View, RepeatItem, Unit>) itemClickListener;
    }
}
