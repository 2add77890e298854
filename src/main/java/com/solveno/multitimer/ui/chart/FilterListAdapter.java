/*
 * A list adapter that binds one String per row to the chart_filter_item layout and marks the row
 * whose adapter position equals the mutable selectedPosition. A full bind sets the title, applies
 * the selection styling and attaches a click listener built from this adapter and the holder. A
 * partial bind with payload 1 reapplies only the styling. The two Integer callbacks are kept in
 * public fields.
 */
package com.solveno.multitimer.ui.chart;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.chart.FilterItemClickListener;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterListAdapter extends BaseQuickAdapter {
    public final Function1<Integer, Unit> onSelection;
    public final Function1<Integer, Unit> onAltSelection;
    public int selectedPosition;

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        String item = (String) o;
        holder.setText(R.id.title, item);
        updateItemState(holder);
        ConstraintLayout container = (ConstraintLayout) holder.getView(R.id.container);
        container.setOnClickListener(new FilterItemClickListener(this, holder));
    }


    @Override
    public void convert(BaseViewHolder holder, Object o, List payloads) {
        // Only the first payload is checked: an empty list gives null and skips the update, and
        // the payload must equal the boxed Integer 1 exactly, so a Long 1 would not match.
        Object payload = CollectionsKt.firstOrNull(payloads);
        if (payload != null && Intrinsics.areEqual(payload, 1)) {
            this.updateItemState(holder);
        }

    }

    public FilterListAdapter(List<String> data, int selectedPosition, Function1<? super Integer, Unit> onSelection, Function1<? super Integer, Unit> onAltSelection) {
        super(R.layout.chart_filter_item, data);
        // The cast only narrows the generic type, which erasure leaves unchecked at runtime.
        this.onSelection = (Function1<Integer, Unit>) onSelection;
        this.onAltSelection = (Function1<Integer, Unit>) onAltSelection;
        this.selectedPosition = selectedPosition;
    }

    // Highlights the title and shows the check icon only for the selected row.
    public final void updateItemState(BaseViewHolder holder) {
        final int colorResId;
        // Example: with selectedPosition 2, row 2 gets titleSelectedColor and a visible, tinted
        // icon, and every other row gets onBackgroundColor with the icon gone.
        colorResId = holder.getAdapterPosition() == selectedPosition ? R.color.titleSelectedColor : R.color.onBackgroundColor;
        final int titleColor = ContextCompat.getColor(getContext(), colorResId);
        holder.setTextColor(R.id.title, titleColor);
        ImageView selectionView = holder.getView(R.id.check_icon);
        UiHelpersKt.setVisibleOrGone(selectionView, selectedPosition == holder.getAdapterPosition());
        ImageViewCompat.setImageTintList(selectionView, ColorStateList.valueOf(titleColor));
    }
}
