/*
 * Robolectric tests that walk the app's first-run flow through SettingsScreens and check the
 * pre-setting guide's rows. The flow goes from the tutorial to the guide and then to the main
 * screen. A row can start a system settings intent, show a toast, or turn disabled once its
 * setting holds. openGuide starts a fresh app, keeps the first-run screens and backs out of the
 * tutorial. Started intents are read from the shadow activity's queue, and each nextStarted call
 * takes one from it.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.solveno.multitimer.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The pre-setting guide: shown once on a first start after the tutorial, and from the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreSettingGuideTest {
    /**
     * JUnit makes a new instance for each test, so each test drives its own app and host.
     */
    private final SettingsScreens app = new SettingsScreens();

    /** A first start: the tutorial, then the guide. */
    private void openGuide() {
        // With false, start keeps the first-run screens, so the tutorial is showing; true would
        // back out of up to three screens.
        app.start(false);
        assertEquals(R.id.tutorialFragment, app.destination());
        app.back();
        assertEquals(R.id.preSettingFragment, app.destination());
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the oldest queued intent and returns null when none is
        // left, so a null shows that a tap started nothing.
        return shadowOf(app.host.activity.get()).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTutorialAndGuideOnceOnly() {
        app.start(false);
        assertEquals(R.id.tutorialFragment, app.destination());
        app.back();
        assertEquals(R.id.preSettingFragment, app.destination());
        app.back();
        assertEquals(R.id.mainFragment, app.destination());
        // Relaunching destroys the activity and starts it again in the same application; the main
        // screen shows at once because the first-run screens are not shown twice.
        app.relaunch();
        assertEquals(R.id.mainFragment, app.destination());
    }

    @Test
    public void batteryOptimisationRequestAndItsResult() {
        openGuide();
        app.tap(app.text(R.string.battery_optimize_title));
        Intent request = nextStarted();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request names the app as a "package:" URI, which
        // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS needs.
        assertEquals(Uri.parse("package:" + app.context().getPackageName()), request.getData());
        // The user allows it in the system's dialog and comes back.
        PowerManager power = (PowerManager) app.context().getSystemService(Context.POWER_SERVICE);
        // The exemption is set before the result arrives, so the check the screen makes on the
        // result sees it.
        shadowOf(power).setIgnoringBatteryOptimizations(app.context().getPackageName(), true);
        // receiveResult hands the activity the result for this request, and settle runs the work
        // the result posts.
        shadowOf(app.host.activity.get()).receiveResult(request, Activity.RESULT_OK, null);
        app.host.settle();
        assertFalse(SettingsScreens.row(app.find(app.text(R.string.already_set))).isEnabled());
    }

    @Test
    public void batteryRowIsDoneWhenAlreadyExempt() {
        // Set through the application before openGuide, because no activity exists yet; the
        // guide's first draw already reads the exemption.
        PowerManager power = (PowerManager) app.host.application.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(app.host.application.getPackageName(), true);
        openGuide();
        View row = SettingsScreens.row(app.find(app.text(R.string.already_set)));
        assertFalse(row.isEnabled());
        // performClick still runs on a disabled row, so the null below shows the row starts no
        // settings screen.
        app.tap(row);
        assertNull(nextStarted());
    }

    @Test
    public void autoStartOpensTheMakersManager() {
        // The brand is set before the guide opens; this brand's auto-start manager component must
        // be the one started.
        ShadowBuild.setBrand("Xiaomi");
        openGuide();
        app.tap(app.text(R.string.background_running_title));
        assertEquals(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"), nextStarted().getComponent());
    }

    @Test
    public void autoStartFallsBackToAppDetailsWhenTheManagerIsMissing() {
        ShadowBuild.setBrand("HUAWEI");
        openGuide();
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.context().getPackageName(), null));
        // Only the app-details intent resolves.
        shadowOf(app.context().getPackageManager()).addResolveInfoForIntent(details, new android.content.pm.ResolveInfo());
        // checkActivities makes startActivity throw for intents nothing resolves, so starting the
        // maker's manager fails and the app falls back.
        shadowOf(app.host.application).checkActivities(true);
        app.tap(app.text(R.string.background_running_title));
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(details.getData(), started.getData());
        // The fallback succeeded, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoStartOnAnUnknownMakerSaysItCannotFindTheManager() {
        // A brand with no known manager starts nothing and shows a toast instead.
        ShadowBuild.setBrand("generic");
        openGuide();
        app.tap(app.text(R.string.background_running_title));
        assertNull(nextStarted());
        assertEquals(app.text(R.string.cannot_find_background_manager_activity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationSettingsOpenTheAppsNotificationScreen() {
        openGuide();
        app.tap(app.text(R.string.notification_setting));
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        // ACTION_APP_NOTIFICATION_SETTINGS takes the package in EXTRA_APP_PACKAGE, not in the data
        // URI.
        assertEquals(app.context().getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
