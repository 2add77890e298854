package app.util;

import java.util.Collections;
import java.util.List;

/**
 * One-element lists for callers that hand a single item on where a list is expected (notification
 * buttons, a timer's alarm items).
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** A read-only list holding only element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** A read-only list holding only element; a single element is never a duplicate. */
    public static <T> List<T> setOf(T element) {
        return Collections.singletonList(element);
    }
}
