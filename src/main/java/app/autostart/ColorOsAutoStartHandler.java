/*
 * Returns true as soon as UiHelpersKt.launchPackage returns true for one of four fixed package
 * names, and otherwise returns whatever UiHelpersKt.startIntentSafely returns for this handler.
 * The settings intent comes from UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class ColorOsAutoStartHandler implements OemAutoStartHandler{
    public final Context context;

    public ColorOsAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        // The || chain stops at the first name that returns true, so later names are not tried
        // once one succeeds.
        boolean result = (isPackageInstalled("com.coloros.phonemanager") ||
                          isPackageInstalled("com.oppo.safe") ||
                          isPackageInstalled("com.coloros.oppoguardelf") ||
                          isPackageInstalled("com.coloros.safecenter"));
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }

    public boolean isPackageInstalled(String packageName) {
        return UiHelpersKt.launchPackage(this, packageName);
    }
}
