package w.m;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under the short name the code uses; each call hands on to it. */
public final class d {
    private d() {
    }

    /** isBlank */
    public static boolean f(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
