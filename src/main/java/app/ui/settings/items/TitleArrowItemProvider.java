/*
 * Binds title-arrow rows. A full bind sets the title, the sub title and a row click listener,
 * while a payload bind with payload 1 refreshes only the sub title. Both paths hide a null or
 * empty sub title, and clicks reach the constructor's callback through TitleArrowClickListener.
 */
package app.ui.settings.items;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.CardTitleArrowItem;
import com.solveno.multitimer.model.TitleArrowItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TitleArrowItemProvider extends BaseItemProvider<ItemTypes> {
    public final Function2<View, TitleArrowItem, Unit> onItemClick;

    @Override
    public int getItemViewType() {
        return 18;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_list_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        // Items routed here must be TitleArrowItem, or the cast throws ClassCastException.
        TitleArrowItem titleArrowItem = (TitleArrowItem) item;
        helper.setText(R.id.title_text, titleArrowItem.getTitle());
        TextView textView = (TextView) helper.getView(R.id.sub_title);
        String subTitle = titleArrowItem.getSubTitle();
        boolean subTitleEmpty = false;
        if (subTitle == null || subTitle.length() == 0) {
            subTitleEmpty = true;
        }
        if (subTitleEmpty) {
            // GONE rather than INVISIBLE, so an empty sub title takes no space; both null and ""
            // hide it.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(titleArrowItem.getSubTitle());
        }
        ((ConstraintLayout) helper.getView(R.id.container)).setOnClickListener(new TitleArrowClickListener(this, titleArrowItem));
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item, List payloads) {
        // The cast comes before any payload check, so an item that is not a CardTitleArrowItem
        // throws here even when the payload list is empty.
        CardTitleArrowItem cardTitleArrowItem = (CardTitleArrowItem) item;
        // firstOrNull yields null for an empty list, and only an Integer equal to 1 passes the
        // check. Any other payload, such as 2, leaves the views untouched, and this path never
        // rebinds the title or click listener.
        Object obj = CollectionsKt.firstOrNull(payloads);
        // payload 1 refreshes only the sub title
        if (obj != null && Intrinsics.areEqual(obj, 1)) {
            TextView textView = (TextView) helper.getView(R.id.sub_title);
            String subTitle = cardTitleArrowItem.getSubTitle();
            boolean subTitleEmpty = false;
            if (subTitle == null || subTitle.length() == 0) {
                subTitleEmpty = true;
            }
            if (subTitleEmpty) {
                textView.setVisibility(View.GONE);
                // Returning here leaves the old text in the hidden view; the next non-empty sub
                // title overwrites it.
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(cardTitleArrowItem.getSubTitle());
        }
    }

    public TitleArrowItemProvider(Function2<? super View, ? super TitleArrowItem, Unit> onItemClick) {
        this.onItemClick = (Function2<View, TitleArrowItem, Unit>) onItemClick;
    }
}
