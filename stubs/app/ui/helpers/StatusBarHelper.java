package app.ui.helpers;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status-bar helper that the shrunk build merged under the short name b.g.a.a, under a readable
 * name; its library is not served here, so this does the same work with the framework:
 * setDarkIcons(activity) (b) gives dark status-bar icons (light skin), setLightIcons(activity) (a)
 * light ones (dark skin).
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Light status-bar icons, for a dark skin. */
    public static void setLightIcons(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /** Dark status-bar icons, for a light skin. */
    public static void setDarkIcons(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
