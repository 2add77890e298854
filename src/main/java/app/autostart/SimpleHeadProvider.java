/*
 * Binds SimpleHead header rows: the title in a fixed color, and a clickable subtitle shown only
 * when there is text. The click is handled by a TipTitleClickListener built from this provider,
 * the head and the item.
 */
package app.autostart;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SimpleHead;
import com.solveno.multitimer.ui.preSetting.TipTitleClickListener;

import app.timer.factory.ItemTypes;
import app.ui.helpers.UiHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SimpleHeadProvider extends BaseItemProvider<ItemTypes> {
    public final Function1<SimpleHead, Unit> onHeadClick;

    // layout of this item
    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_head;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        SimpleHead simpleHead = (SimpleHead)item;
        helper.setText(R.id.title, simpleHead.getTitle());
        helper.setTextColorRes(R.id.title, R.color.permissionSettingTipTitleColor);
        String subTile = simpleHead.getSubTitle();
        // The subtitle is shown only if it is not null, not empty and not blank. For example, "  "
        // passes the empty test but fails isBlank, so it is hidden.
        if (!(subTile == null || subTile.length() == 0)) {
            String subTile2 = simpleHead.getSubTitle();
            if (subTile2 != null && !StringsKt.isBlank(subTile2)) {
                TextView subTitle = (TextView)helper.getView(R.id.sub_title);
                // 0 is View.VISIBLE, and the early return skips the hide call below.
                subTitle.setVisibility(0);
                subTitle.setText(simpleHead.getSubTitle());
                UiHelpersKt.click(subTitle, new TipTitleClickListener(this, simpleHead, item));
                return;
            }
        }
        ((TextView)helper.getView(R.id.sub_title)).setVisibility(8);
    }

    // item view type of this provider
    @Override
    public int getItemViewType() {
        return 8;
    }

    /** The provider with no click handler, as the pre-setting list uses it. */
    public SimpleHeadProvider() {
        this(null, 1);
    }

    public SimpleHeadProvider(Function1 onHeadClick, int defaultsMask) {
        super();
        // Only bit 0 of the mask counts: (listener, 0) keeps the listener, while (listener, 1) or
        // (listener, 3) stores null.
        int defaultsFlag = defaultsMask & 1;
        // the passed listener is kept unless the default bit is set
        this.onHeadClick = defaultsFlag != 0 ? null : onHeadClick;
    }
}
