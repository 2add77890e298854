/*
 * Reports whether the activity's package is exempt from the system's battery optimizations.
 */
package app.ui.common;

import android.app.Activity;
import android.os.PowerManager;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptimizationChecker {
    public final Activity activity;

    public final boolean isIgnoringBatteryOptimizations() {
        // "power" is the Context.POWER_SERVICE name.
        Object systemService = this.activity.getSystemService("power");
        // If the service is missing or is not a PowerManager, the result is false, the same answer
        // as not exempt.
        PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager)systemService : null;
        boolean ignoring;
        if (powerManager != null) {
            ignoring = powerManager.isIgnoringBatteryOptimizations(this.activity.getPackageName());
        } else {
            ignoring = false;
        }

        return ignoring;
    }

    public BatteryOptimizationChecker(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
