/*
 * Asks UiHelpersKt.startActivityByComponent for one fixed package and activity class. It falls
 * back to UiHelpersKt.startIntentSafely when that returns false, and the settings intent comes
 * from UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class MiuiAutoStartHandler implements OemAutoStartHandler {


    public final Context context;

    public MiuiAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result = UiHelpersKt.startActivityByComponent(this, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // The fallback runs only on false; a true result is returned unchanged.
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
