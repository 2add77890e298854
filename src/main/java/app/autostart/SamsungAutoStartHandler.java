/*
 * Asks UiHelpersKt.launchPackage for one package, with a second package as backup and
 * UiHelpersKt.startIntentSafely as the final fallback. The settings intent comes from
 * UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class SamsungAutoStartHandler implements OemAutoStartHandler {

    public final Context context;

    public SamsungAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result;
        try {
            // The second package is tried only if this call throws. A false return skips it and
            // goes straight to startIntentSafely.
            result = UiHelpersKt.launchPackage(this, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            result = UiHelpersKt.launchPackage(this, "com.samsung.android.sm");
        }
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
