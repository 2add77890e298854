package b.a.a.h;

import android.view.View;

import app.ui.helpers.UiHelpersKt;

/**
 * Stands for the app's own helper file app.ui.helpers.UiHelpersKt under another short name the
 * code uses; each call hands on to it.
 */
public final class c {
    private c() {
    }

    /** setVisibleOrGone */
    public static void Q(View view, boolean visible) {
        UiHelpersKt.setVisibleOrGone(view, visible);
    }

    /** click */
    public static <T extends View> void c(T view, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> block) {
        UiHelpersKt.click(view, block);
    }
}
