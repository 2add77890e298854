/*
 * Binds the outer log list, where each row is a TimerLogDay shown as its own nested RecyclerView.
 * That inner list is driven by a TimerLogSectionAdapter over the day's entries.
 */
package com.solveno.multitimer.ui.timerLog;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.timerlog.TimerLogDay;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimerLogAdapter extends BaseQuickAdapter {
    /**
     * A single pool is shared by every nested list this adapter binds, so row views scrolled out
     * of one day can be reused by another day.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public TimerLogAdapter() {
        super(R.layout.fragment_timer_log_section_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        TimerLogDay timerLogSection = (TimerLogDay) item;
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        recyclerView.setRecycledViewPool(recycledViewPool);
        // A new section adapter is made on every bind, so a recycled row always shows the day it
        // is currently bound to.
        recyclerView.setAdapter(new TimerLogSectionAdapter(timerLogSection.list));
    }
}
