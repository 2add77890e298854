/*
 * Orders alarm items by ascending target value.
 */
package app.media;

import com.solveno.multitimer.model.AlarmItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AlarmTargetComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Both objects are cast to AlarmItem; compareValues puts null targets first.
        return ComparisonsKt.compareValues(((AlarmItem) first).getTargetValue(), ((AlarmItem) second).getTargetValue());
    }
}
