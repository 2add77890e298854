/*
 * Binds card rows of view type 17 that show a title, an optional subtitle and a right arrow, and
 * reports clicks on the row container through an optional onItemClick callback. A full bind sets
 * every view and installs a new CardTitleArrowClickListener. A partial bind with payload 1
 * refreshes only the subtitle, so a subtitle change can be shown without redrawing the title, the
 * arrow or the listener.
 */
package app.drawer.setting.item;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.CardTitleArrowItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardTitleArrowItemProvider extends BaseItemProvider<ItemTypes> {
    public final Function1<CardTitleArrowItem, Unit> onItemClick;

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_title_arrow_card;
    }

    @Override
    public int getItemViewType() {
        return 17;
    }

    public CardTitleArrowItemProvider(Function1<? super CardTitleArrowItem, Unit> onItemClick) {
        this.onItemClick = (Function1<CardTitleArrowItem, Unit>) onItemClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        CardTitleArrowItem cardTitleArrowItem = (CardTitleArrowItem) item;
        ((ImageView) baseViewHolder.getView(R.id.dot)).setVisibility(8);
        baseViewHolder.setText(R.id.title, cardTitleArrowItem.getTitle());
        TextView textView = (TextView) baseViewHolder.getView(R.id.sub_title);
        String subTitle = cardTitleArrowItem.getSubTitle();
        // A null or empty subtitle collapses the view with GONE so no empty line takes space;
        // otherwise the text is set and the view made VISIBLE (0), which undoes a GONE left by an
        // earlier bind of a recycled view.
        if (subTitle == null || subTitle.length() == 0) {
            textView.setVisibility(8);
        } else {
            textView.setText(cardTitleArrowItem.getSubTitle());
            textView.setVisibility(0);
        }
        ImageView rightImage = (ImageView) baseViewHolder.getView(R.id.right_image);
        rightImage.setImageResource(R.drawable.icon_arrow_forward);
        // Rotation is set as an absolute value rather than added, so rebinding the same view does
        // not make the arrow turn further.
        rightImage.setRotation(-90.0f);
        ((ConstraintLayout) baseViewHolder.getView(R.id.container)).setOnClickListener(new CardTitleArrowClickListener(this, cardTitleArrowItem));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item, List list) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        CardTitleArrowItem cardTitleArrowItem = (CardTitleArrowItem) item;
        Object firstPayload = CollectionsKt.firstOrNull(list);
        // An empty payload list, or any first payload other than 1, leaves the row unchanged in
        // this method.
        if (firstPayload != null && Intrinsics.areEqual(firstPayload, 1)) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.sub_title);
            String subTitle = cardTitleArrowItem.getSubTitle();
            int i = 0;
            // Visibility starts as VISIBLE (0) and drops to GONE (8) for a null or empty subtitle;
            // when hidden, the previous text stays in the view.
            if (subTitle == null || subTitle.length() == 0) {
                i = 8;
            } else {
                textView.setText(cardTitleArrowItem.getSubTitle());
            }
            textView.setVisibility(i);
        }
    }
}
