package app.ui.helpers;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialSharedAxis;

import kotlin.jvm.functions.Function2;

/**
 * Stands for the app's own helper file app.ui.helpers.UiHelpersKt under the short name the code
 * uses; each call hands on to it. A trailing int mask marks the arguments left to their defaults.
 */
public final class c {
    private c() {
    }

    /** Context.getDimension */
    public static float p(Context context, int resId) {
        return UiHelpersKt.getDimension(context, resId);
    }

    /** setEnterMaterialSharedAxisTransition with defaults (mask bit 0: axis) */
    public static void M(Fragment fragment, int axis, boolean state, int mask) {
        UiHelpersKt.setEnterMaterialSharedAxisTransition(fragment, (mask & 1) != 0 ? MaterialSharedAxis.Z : axis, state);
    }

    /** showPopupMenu */
    public static void Z(Fragment fragment, View anchor, int[] titles, int gravity,
            Function2<? super Integer, ? super MenuItem, Boolean> selection) {
        UiHelpersKt.showPopupMenu(fragment, anchor, titles, gravity, selection);
    }

    /** View.getColor */
    public static int l(View view, int resId) {
        return UiHelpersKt.getColor(view, resId);
    }

    /** toast */
    public static void h0(Fragment fragment, String message) {
        UiHelpersKt.toast(fragment, message);
    }

    /** dpToPxSystem */
    public static float h(int dp) {
        return UiHelpersKt.dpToPxSystem(dp);
    }

    /** setVisibleOrGone */
    public static void Q(View view, boolean visible) {
        UiHelpersKt.setVisibleOrGone(view, visible);
    }

    /** click */
    public static <T extends View> void c(T view, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> block) {
        UiHelpersKt.click(view, block);
    }

    /** setExitMaterialSharedAxisTransition with defaults (mask bit 0: axis) */
    public static void N(Fragment fragment, int axis, boolean state, int mask) {
        UiHelpersKt.setExitMaterialSharedAxisTransition(fragment, (mask & 1) != 0 ? MaterialSharedAxis.Z : axis, state);
    }
}
