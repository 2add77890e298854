package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The shrunk build's merged utility that the code called as b.d.a.a.a.d(from, to), under a readable
 * name: no function of the app's or a served library's does this under a name that a build shows,
 * so the work is done here.
 */
public final class IntLists {
    private IntLists() {
    }

    /** The integers from {@code from} to {@code to}, both included, as a list. */
    public static List<Integer> rangeClosed(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
