/*
 * Tries one fixed package and activity class through UiHelpersKt.startActivityByComponent, with a
 * second class as backup and UiHelpersKt.startIntentSafely as the last resort. The settings intent
 * comes from UiHelpersKt.createAppSettingsIntent.
 */
package app.autostart;

import android.content.Context;
import android.content.Intent;

import app.ui.helpers.UiHelpersKt;

public final class HuaweiAutoStartHandler implements  OemAutoStartHandler{
    public final Context context;

    public HuaweiAutoStartHandler(Context context) {
        this.context = context;
    }
    @Override
    public Context getContext() {
        return context;
    }

    public boolean isAutoStartAllowed() {
        boolean result;
        try {
            // The second class is tried only when this call throws. A false return skips it and
            // goes straight to startIntentSafely.
            result = UiHelpersKt.startActivityByComponent(this,  "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            result = UiHelpersKt.startActivityByComponent(this,  "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
        return result ? result : UiHelpersKt.startIntentSafely(this);
    }

    @Override
    public Intent getSettingsIntent() {
        return UiHelpersKt.createAppSettingsIntent(this);
    }
}
