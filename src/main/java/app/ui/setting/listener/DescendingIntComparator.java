/*
 * Orders Number values by intValue from largest to smallest by comparing the second argument
 * against the first. Elements that are not Numbers throw ClassCastException.
 */
package app.ui.setting.listener;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingIntComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Number) t2).intValue(), ((Number) t).intValue());
    }
}
