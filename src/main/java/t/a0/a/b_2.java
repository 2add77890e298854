package t.a0.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import t.h.j.b0;
import t.h.j.n;
import t.h.j.q;

public class b_2 implements n {
    public final ViewPager b;
    public final Rect a;

    public b_2(ViewPager viewPager) {
        this.b = viewPager;
        this.a = new Rect();
    }

    @Override
    public b0 a(View initialView, b0 insets) {
        b0 newInsets = q.p(initialView, insets);
        // When g() holds, the insets are returned as they are and the children are not visited.
        if (newInsets.g()) {
            return newInsets;
        } else {
            // One Rect is reused across calls instead of allocating a new one each time.
            Rect rect = this.a;
            rect.left = newInsets.b();
            rect.top = newInsets.d();
            rect.right = newInsets.c();
            rect.bottom = newInsets.a();
            int count = this.b.getChildCount();

            // Each child receives the insets, and each side keeps the smallest value seen. For
            // example, a parent left of 24 with children reporting 24 and 0 gives 0.
            for(int i = 0; i < count; ++i) {
                b0 childInsets = q.d(this.b.getChildAt(i), newInsets);
                rect.left = Math.min(childInsets.b(), rect.left);
                rect.top = Math.min(childInsets.d(), rect.top);
                rect.right = Math.min(childInsets.c(), rect.right);
                rect.bottom = Math.min(childInsets.a(), rect.bottom);
            }

            // The returned insets carry these per-side minimums, never more than the parent's own
            // values.
            return newInsets.h(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
