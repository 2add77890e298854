package w.g.a;

import kotlin.jvm.functions.Function1;

/**
 * Stands for kotlin.jvm.functions.Function1 under the short name the code uses: g is invoke. The
 * code implements and calls g; invoke hands on to it, so an instance is also a Kotlin function.
 */
public interface l<P1, R> extends Function1<P1, R> {

    /** invoke */
    R g(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return g(p1);
    }
}
