/*
 * Sorts timer entries in ascending order of their timer item's sorted position. Elements are cast
 * to TimerItemWithAlarmItemList, so any other element type fails with ClassCastException.
 */
package app.panel;

import kotlin.comparisons.ComparisonsKt;

import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

import java.util.Comparator;

/**
 * 对TimerItem排序实现
 */
public final class TimerItemPositionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((TimerItemWithAlarmItemList) t).getTimerItem().getSortedPosition(), ((TimerItemWithAlarmItemList) t2).getTimerItem().getSortedPosition());
    }
}
