package com.solveno.multitimer.ui.panel.tomato;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

/**
 * The pager's adapter: one page per timer of the panel. It keeps the fragment, which the
 * per-page listeners (BackgroundMusicStateListener) reach the view models through; TomatoFragment
 * binds each page.
 */
public abstract class TomatoPagesAdapter
        extends BaseQuickAdapter<TimerItemWithAlarmItemList, BaseViewHolder> {
    public final TomatoFragment fragment;

    public TomatoPagesAdapter(TomatoFragment fragment, int layoutResId) {
        super(layoutResId, null);
        this.fragment = fragment;
    }
}
