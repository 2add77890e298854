/*
 * Shows a list of break-round numbers in a dialog. Each row is a TextView styled with the given
 * color and marked selected when its adapter position equals selectedPosition. Clicks are handled
 * by a BreakRoundClickListener given the adapter, the round and the holder. A payload bind
 * refreshes only the selected state.
 */
package com.solveno.multitimer.ui.widget.dialog;

import android.widget.TextView;

import app.core.main.ui.widget.dialog.BreakRoundClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BeakRoundListAdapter extends BaseQuickAdapter {
    public Function1<? super Integer, Unit> onItemClickListener;
    public final int textColor;
    /**
     * An adapter position, not a round value. With list [1, 2, 3] and selectedPosition 1, the row
     * showing "2" is selected.
     */
    public int selectedPosition;

    public BeakRoundListAdapter(List<Integer> list, int textColor, int selectedPosition) {
        super(R.layout.dialog_tomato_break_round_list_item, list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.textColor = textColor;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        int round = ((Number) item).intValue();
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView view = holder.getView(R.id.title);
        // Round 1 is shown as "X"; any other round shows its number, so 3 shows "3".
        view.setText(round == 1 ? "X" : String.valueOf(round));
        view.setTextColor(textColor);
        view.setSelected(holder.getAdapterPosition() == selectedPosition);
        view.setOnClickListener(new BreakRoundClickListener(this, round, holder));
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Object first = CollectionsKt.firstOrNull(payloads);
        // Only the first payload is examined. Any other value, or no payload, leaves the row as it
        // is, while a matching payload updates the selection without rebinding the text or the
        // listener.
        if (first != null && Intrinsics.areEqual(first, "UPDATE_SELECTED_STATE")) {
            ((TextView) holder.getView(R.id.title)).setSelected(holder.getAdapterPosition() == selectedPosition);
        }
    }
}
