package w.d;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt under the short name the code uses; each call hands on to it. */
public final class c {
    private c() {
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> c(T... elements) {
        return ArraysKt.asList(elements);
    }

    /** toList */
    public static <T> List<T> m(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** firstOrNull */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** toMutableList */
    public static <T> List<T> p(java.util.Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** mutableListOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> d(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** CollectionsKt.first(list) */
    public static <T> T a(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
