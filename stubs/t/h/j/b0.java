package t.h.j;

import androidx.core.view.WindowInsetsCompat;

/**
 * Stands for androidx.core.view.WindowInsetsCompat (final in the library, so it is held, not
 * extended): a is the bottom, b the left, c the right, d the top system window inset, g is
 * isConsumed, h is replaceSystemWindowInsets.
 */
public final class b0 {
    public final WindowInsetsCompat insets;

    public b0(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    public int d() {
        return insets.getSystemWindowInsetTop();
    }

    public boolean g() {
        return insets.isConsumed();
    }

    public b0 h(int left, int top, int right, int bottom) {
        return new b0(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
