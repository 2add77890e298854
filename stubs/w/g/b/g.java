package w.g.b;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics under the short name the code uses; each call hands on to it. */
public final class g {
    private g() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull with a message */
    public static void b(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /** checkNotNull */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    /** throwUninitializedPropertyAccessException */
    public static void j(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
