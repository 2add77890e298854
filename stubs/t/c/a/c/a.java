package t.c.a.c;

import androidx.arch.core.util.Function;

/** Stands for androidx.arch.core.util.Function under the short name the code uses: a(input) is apply(input). */
public interface a<I, O> extends Function<I, O> {
    O a(I input);

    @Override
    default O apply(I input) {
        return a(input);
    }
}
