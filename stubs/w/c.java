package w;

import kotlin.Unit;

/**
 * Stands for kotlin.Unit (final in the library, so its instance is handed on, not extended) under
 * the short name the code uses: a is Unit.INSTANCE.
 */
public final class c {
    private c() {
    }

    public static final Unit a = Unit.INSTANCE;
}
