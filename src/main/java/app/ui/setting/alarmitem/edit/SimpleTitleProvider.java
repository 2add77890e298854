/*
 * Renders title and subtitle card rows under view type 4. A full bind sets both texts and attaches
 * a ProviderPositionClickListener, so taps reach the constructor's callback with the row position.
 * A payload bind whose first payload is 1 refreshes only the subtitle and keeps the listener
 * already attached. Items that are not SimpleTitle bind nothing.
 */
package app.ui.setting.alarmitem.edit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SimpleTitle;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 标题与副标题卡片列表项
 */
public final class SimpleTitleProvider extends BaseItemProvider<ItemTypes> {
    /**
     * May be null, since nothing checks it here; ProviderPositionClickListener then does nothing
     * on click.
     */
    public final Function2<View, Integer, Unit> itemClickListener;

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_title_card;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Unlike InfoItemProvider, an item of another type is ignored rather than causing an
        // exception.
        SimpleTitle title = (item instanceof SimpleTitle ? (SimpleTitle)item : null);
        if (title != null) {
            helper.setText(R.id.title_text, title.title);
            helper.setText(R.id.sub_title, title.subTitle);
            ((ConstraintLayout) helper.getView(R.id.container)).setOnClickListener(new ProviderPositionClickListener(this, helper));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o, List payloads) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Object command = CollectionsKt.firstOrNull(payloads);
        // Payload 1 means a subtitle-only update. For example, a first payload of 2 leaves both
        // texts and the click listener untouched.
        if ((command != null) && Intrinsics.areEqual(command, (1))) {
            SimpleTitle title = (item instanceof SimpleTitle ? (SimpleTitle)item : null);
            if (title != null) {
                helper.setText(R.id.sub_title, title.subTitle);
            }
        }

    }

    public SimpleTitleProvider(Function2<? super View, ? super Integer, Unit> itemClickListener) {
        // The cast narrows the wildcard type so ProviderPositionClickListener can read the field.
        // Generics are erased, so nothing is checked at runtime.
        this.itemClickListener = (Function2<View, Integer, Unit>) itemClickListener;
    }
}
