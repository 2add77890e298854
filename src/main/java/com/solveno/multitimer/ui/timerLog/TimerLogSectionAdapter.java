/*
 * Renders one day's list of b_2 entries. TimerLogHead entries use the head layout and TimerLogItem
 * entries use the child layout. Each bind method acts only on its own concrete type and leaves a
 * view untouched when it gets any other entry.
 */
package com.solveno.multitimer.ui.timerLog;

import app.ui.helpers.UiHelpersKt;

import app.list.item.b_2;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimerLogSectionAdapter extends BaseSectionQuickAdapter<b_2, BaseViewHolder> {
    public TimerLogSectionAdapter(List data) {
        super(R.layout.fragment_timer_log_section_head_item, R.layout.fragment_timer_log_section_child_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convertHeader(BaseViewHolder helper, b_2 item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item instanceof TimerLogHead) {
            TimerLogHead head = (TimerLogHead) item;
            helper.setText(R.id.title, head.title);
            helper.setText(R.id.sub_title, head.subTitle);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, b_2 o) {
        b_2 entity = (b_2) o;
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(entity, "item");
        if (entity instanceof TimerLogItem) {
            TimerLogItem item = (TimerLogItem) entity;
            helper.setText(R.id.title, item.title);
            // An empty subtitle hides its view, with no space kept. The text is still set on the
            // next line, so a rebind to a non-empty value only needs to make the view visible
            // again.
            UiHelpersKt.setVisibleOrGone(helper.getView(R.id.sub_title), item.subTitle.length() > 0);
            helper.setText(R.id.sub_title, item.subTitle);
            helper.setText(R.id.total_time, item.duration);
        }
    }
}
