/*
 * Returns true when UiHelpersKt.launchPackage returns true for one fixed package. Otherwise it
 * returns the result of UiHelpersKt.startIntentSafely, and the settings intent comes from
 * UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class IqooAutoStartHandler implements OemAutoStartHandler{

    public final Context context;

    public IqooAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result = UiHelpersKt.launchPackage(this, "com.iqoo.secure");
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
