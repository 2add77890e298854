/*
 * Renders blank spacer rows for view type 7 in a multi-type list adapter. On each bind it sets the
 * height of the blank FrameLayout to the height carried by the Blank item.
 */
package app.drawer.setting.item;

import android.widget.FrameLayout;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Blank;

import kotlin.jvm.internal.Intrinsics;

public final class BlankItemProvider extends BaseItemProvider<ItemTypes> {

    public BlankItemProvider() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_blank;
    }

    @Override
    public int getItemViewType() {
        return 7;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        FrameLayout blankView = helper.getView(R.id.blank);
        // The cast requires that only Blank items are routed to view type 7; any other ItemTypes
        // value would throw ClassCastException.
        Blank blank = (Blank) item;
        Intrinsics.checkNotNullParameter(blankView, "$this$setHeight");
        // This writes into the view's existing LayoutParams object, so getLayoutParams must
        // already be non-null when the row is bound.
        blankView.getLayoutParams().height = blank.getHeight();
    }
}
