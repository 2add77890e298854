/*
 * Applies window insets to a ViewPager, then offers the same insets to each child in turn and
 * reports, per side, the smallest inset any child left. Each child sees the full insets rather
 * than what a previous child returned.
 */
package t.a0.a;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class b_2 implements OnApplyWindowInsetsListener {
    public final ViewPager b;
    public final Rect a;

    public b_2(ViewPager viewPager) {
        this.b = viewPager;
        this.a = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View initialView, WindowInsetsCompat insets) {
        WindowInsetsCompat newInsets = ViewCompat.onApplyWindowInsets(initialView, insets);
        // When isConsumed() holds, the insets are returned as they are and the children are not
        // visited.
        if (newInsets.isConsumed()) {
            return newInsets;
        } else {
            // Starts from the pager's own insets, so the per-side minimum can only shrink from
            // there.
            Rect rect = this.a;
            rect.left = newInsets.getSystemWindowInsetLeft();
            rect.top = newInsets.getSystemWindowInsetTop();
            rect.right = newInsets.getSystemWindowInsetRight();
            rect.bottom = newInsets.getSystemWindowInsetBottom();
            int count = this.b.getChildCount();

            for(int i = 0; i < count; ++i) {
                // Every child receives newInsets, not the previous child's result, so one child
                // consuming insets does not hide them from its siblings.
                WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.b.getChildAt(i), newInsets);
                // For example, top inset 24: child A returns 0 and child B returns 24, so rect.top
                // ends at 0.
                rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
            }

            // The returned insets carry the per-side minimum, not the pager's original values.
            return newInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
