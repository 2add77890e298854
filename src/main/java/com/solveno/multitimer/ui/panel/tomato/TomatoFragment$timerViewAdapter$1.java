package com.solveno.multitimer.ui.panel.tomato;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

/**
 * The pager's adapter: one page per timer of the panel. It keeps the fragment as this$0, which the
 * per-page listeners (BackgroundMusicStateListener) reach the view models through; TomatoFragment
 * binds each page.
 */
public abstract class TomatoFragment$timerViewAdapter$1
        extends BaseQuickAdapter<TimerItemWithAlarmItemList, BaseViewHolder> {
    public final TomatoFragment this$0;

    public TomatoFragment$timerViewAdapter$1(TomatoFragment this$0, int layoutResId) {
        super(layoutResId, null);
        this.this$0 = this$0;
    }
}
