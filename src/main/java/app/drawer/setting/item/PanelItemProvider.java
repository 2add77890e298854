/*
 * Binds panel rows of view type 9 with a title, a subtitle and a dot that marks the selected row,
 * and reports clicks through onPanelClick with the item and its adapter position. selectedPosition
 * is public mutable state compared with each holder's adapter position. The payload bind redraws
 * only the dot for payload 1 and only the title for payload 2. That lets a changed
 * selectedPosition or a renamed panel show without a full rebind.
 */
package app.drawer.setting.item;

import android.widget.ImageView;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.PanelItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PanelItemProvider extends BaseItemProvider<ItemTypes> {
    /**
     * Adapter position of the row whose dot is shown; a value that matches no row, such as -1,
     * leaves every dot invisible.
     */
    public int selectedPosition;

    public PanelItemProvider(int selectedPosition, Function2<? super PanelItem, ? super Integer, Unit> onPanelClick) {
        this.selectedPosition = selectedPosition;
        this.onPanelClick = (Function2<PanelItem, Integer, Unit>) onPanelClick;
    }

    /**
     * Unselected rows use INVISIBLE (4) rather than GONE, so the dot keeps its layout space and
     * row content does not shift when the selection moves.
     */
    public final void updateDotVisibility(BaseViewHolder baseViewHolder) {
        ((ImageView) baseViewHolder.getView(R.id.dot)).setVisibility(this.selectedPosition == baseViewHolder.getAdapterPosition() ? 0 : 4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_title_sub_title;
    }

    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        PanelItem panelItem = (PanelItem) item;
        // The comparison uses the adapter position at bind time. For example, with
        // selectedPosition 2 only the row at position 2 shows its dot.
        updateDotVisibility(baseViewHolder);
        baseViewHolder.setText(R.id.title, panelItem.getTitle());
        baseViewHolder.setText(R.id.sub_title, panelItem.getSubTitle());
        baseViewHolder.itemView.setOnClickListener(new PanelItemClickListener(this, item, baseViewHolder));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item, List list) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Object firstPayload = CollectionsKt.firstOrNull(list);
        if (firstPayload != null) {
            // An empty payload list, or any payload other than 1 and 2, changes nothing here.
            if (Intrinsics.areEqual(firstPayload, 1)) {
                updateDotVisibility(baseViewHolder);
            } else if (Intrinsics.areEqual(firstPayload, 2)) {
                baseViewHolder.setText(R.id.title, ((PanelItem) item).getTitle());
            }
        }
    }

    public final Function2<PanelItem, Integer, Unit> onPanelClick;
}
