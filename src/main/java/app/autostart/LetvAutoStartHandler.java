/*
 * Asks UiHelpersKt.startActivityByComponent for one fixed package and activity class. It returns
 * the result of UiHelpersKt.startIntentSafely only when that call returns false.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class LetvAutoStartHandler implements OemAutoStartHandler{


    public final Context context;
    public LetvAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result = UiHelpersKt.startActivityByComponent(this, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        // A true result from the component call is returned as is, so the fallback runs at most
        // once per check.
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
