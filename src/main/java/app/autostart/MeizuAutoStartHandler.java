/*
 * Returns true when UiHelpersKt.launchPackage returns true for one fixed package. Otherwise the
 * answer is whatever UiHelpersKt.startIntentSafely returns, and settings come from
 * UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class MeizuAutoStartHandler implements OemAutoStartHandler {

    public final Context context;

    public MeizuAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result =  UiHelpersKt.launchPackage(this, "com.meizu.safe");
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
