package w.g.b;

/**
 * Stands for kotlin.jvm.internal.DefaultConstructorMarker under the short name the code uses: a
 * marker type for constructors that take default arguments; only null is ever passed.
 */
public final class e {
    private e() {
    }
}
