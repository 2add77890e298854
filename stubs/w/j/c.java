package w.j;

import java.util.Iterator;

import kotlin.ranges.IntRange;

/**
 * Stands for kotlin.ranges.IntRange (final in the library, so it is held, not extended) under the
 * short name the code uses: the ints from start to endInclusive.
 */
public final class c implements Iterable<Integer> {
    public final IntRange range;

    public c(int start, int endInclusive) {
        this.range = new IntRange(start, endInclusive);
    }

    @Override
    public Iterator<Integer> iterator() {
        return range.iterator();
    }
}
