package t.h.j;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Stands for androidx.core.view.ViewCompat under the short name the code uses; each call hands on to it. */
public final class q {
    private q() {
    }

    /** getZ */
    public static float l(View view) {
        return ViewCompat.getZ(view);
    }

    /** setZ */
    public static void A(View view, float z) {
        ViewCompat.setZ(view, z);
    }

    /** offsetLeftAndRight */
    public static void n(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }

    /** offsetTopAndBottom */
    public static void o(View view, int offset) {
        ViewCompat.offsetTopAndBottom(view, offset);
    }

    /** ViewCompat.onApplyWindowInsets(view, insets) */
    public static b0 p(android.view.View view, b0 insets) {
        return new b0(androidx.core.view.ViewCompat.onApplyWindowInsets(view, insets.insets));
    }

    /** ViewCompat.dispatchApplyWindowInsets(view, insets) */
    public static b0 d(android.view.View view, b0 insets) {
        return new b0(androidx.core.view.ViewCompat.dispatchApplyWindowInsets(view, insets.insets));
    }
}
