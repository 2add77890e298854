package b.d.a.a;

import java.util.ArrayList;
import java.util.List;

/** Stands for the shrunk build's merged utility class b.d.a.a.a; only the members the code calls. */
public final class a {
    private a() {
    }

    /** The integers from {@code from} to {@code to}, both included, as a list. */
    public static List<Integer> d(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
