/*
 * Rebuilds the pager each time the panel's timer list changes. It sorts a copy of the list, gives
 * it to the fragment's adapter, and makes a new CircleNavigator with one circle per page whose
 * clicks go to TomatoPageSelectListener. It then adds a PageRestoreListener that scrolls to the
 * selected page after layout. It needs the fragment's view and binding, so it must only run while
 * the view exists, which observing with viewLifecycleOwner ensures.
 */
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
public final class TomatoListObserver implements Observer<List<TimerItemWithAlarmItemList>> {
    public final TomatoFragment fragment;

    public TomatoListObserver(TomatoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<TimerItemWithAlarmItemList> list) {
        // Sorts a copy, so the observed list keeps its own order.
        List<TimerItemWithAlarmItemList> pages = new ArrayList<>(list);
        pages.sort(new TimerItemPositionComparator<>());
        fragment.getTimerViewAdapter().setList(pages);
        CircleNavigator navigator = new CircleNavigator(fragment.requireContext());
        navigator.setCircleCount(pages.size());
        navigator.setCircleColor(fragment.getIndicatorColor());
        navigator.setCircleClickListener(new TomatoPageSelectListener(this, pages));
        TomatoFragment.getBinding(fragment).indicator.setNavigator(navigator);
        // Clamps the stored index to the pages: index 5 with 3 pages gives 2, and an empty list
        // gives min(i, -1), which is then raised to 0.
        int position = Math.max(0, Math.min(fragment.getMainViewModel().selectedIndex, pages.size() - 1));
        RecyclerView recyclerView = TomatoFragment.getBinding(fragment).recyclerView;
        // A new listener is added on every change; scrolling waits for layout, since the adapter
        // has only just been given its rows.
        recyclerView.addOnLayoutChangeListener(new PageRestoreListener(recyclerView, fragment, position));
    }
}
