/*
 * Binds plain informational text rows in a multi-type list adapter, under view type 6 with the
 * info item layout. A full bind and a payload bind whose first payload is 2 both go through
 * bindInfoItem. That method sets the title and applies the item's margin to both the start and end
 * of the container. Any other payload leaves the row as it was.
 */
package app.ui.setting.alarmitem.edit;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.InfoItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 信息文本列表项，可设置左右边距
 */
public final class InfoItemProvider extends BaseItemProvider<ItemTypes> {
    /**
     * Must differ from the other providers registered in the same adapter; the providers shown use
     * 4, 5, 19 and 20.
     */
    public final int viewType = 6;
    public final int layoutRes = R.layout.setting_item_info_item;

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes item = (ItemTypes) o;
        bindInfoItem(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o, List payloads) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is looked at. For payloads [2, 1] the row rebinds; for [1, 2] or
        // an empty list nothing changes.
        Object command = CollectionsKt.firstOrNull(payloads);
        if ((command != null) && Intrinsics.areEqual(command, (2))) {
            bindInfoItem(helper, item);
        }

    }

    public void bindInfoItem( BaseViewHolder helper,  ItemTypes item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // The direct cast throws ClassCastException if an item of another type arrives under this
        // view type.
        InfoItem infoItem = (InfoItem) item;
        helper.setText(R.id.text, infoItem.getTitle());

        ViewGroup view = (ConstraintLayout) helper.getView(R.id.container);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // If the container's layout params carry no margins, the margin step is skipped without
        // error.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (layoutParams instanceof ViewGroup.MarginLayoutParams ? layoutParams : null);
        if (params != null) {
            params.setMarginStart(infoItem.getMargin());
            params.setMarginEnd(infoItem.getMargin());
            // The params are set again so the view requests a new layout and the changed margins
            // take effect.
            view.setLayoutParams(params);
        }
    }
}
