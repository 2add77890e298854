package com.solveno.multitimer.ui.panel.tomato;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.panel.TimerItemPositionComparator;
import app.tomato.listeners.PageRestoreListener;
import app.tomato.listeners.TomatoPageSelectListener;

import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the panel's timers as pages in their sorted order, with one indicator circle per page, and
 * returns to the selected page once the pages are laid out.
 */
public final class TomatoFragment$ListObserver implements Observer<List<TimerItemWithAlarmItemList>> {
    public final TomatoFragment this$0;

    public TomatoFragment$ListObserver(TomatoFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onChanged(List<TimerItemWithAlarmItemList> list) {
        List<TimerItemWithAlarmItemList> pages = new ArrayList<>(list);
        pages.sort(new TimerItemPositionComparator<>());
        this$0.getTimerViewAdapter().setList(pages);
        CircleNavigator navigator = new CircleNavigator(this$0.requireContext());
        navigator.setCircleCount(pages.size());
        navigator.setCircleColor(this$0.getIndicatorColor());
        navigator.setCircleClickListener(new TomatoPageSelectListener(this, pages));
        TomatoFragment.getBinding(this$0).indicator.setNavigator(navigator);
        int position = Math.max(0, Math.min(this$0.getMainViewModel().selectedIndex, pages.size() - 1));
        RecyclerView recyclerView = TomatoFragment.getBinding(this$0).recyclerView;
        recyclerView.addOnLayoutChangeListener(new PageRestoreListener(recyclerView, this$0, position));
    }
}
