package w.g.a;

import kotlin.jvm.functions.Function2;

/**
 * Stands for kotlin.jvm.functions.Function2 under the short name the code uses: c is invoke. The
 * code implements and calls c; invoke hands on to it, so an instance is also a Kotlin function.
 */
public interface p<P1, P2, R> extends Function2<P1, P2, R> {

    /** invoke */
    R c(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return c(p1, p2);
    }
}
