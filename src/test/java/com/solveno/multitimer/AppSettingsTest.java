/*
 * Drives the app's settings screen through SettingsScreens: each test opens it from the drawer,
 * taps a row, picks from a popup, drags the volume slider or flips a switch, then checks two
 * things. It reads the stored choice back through SharedPreferenceStorage, and it checks what the
 * screen or a Robolectric shadow shows: AppCompat's night mode, a recorded MediaPlayer, the
 * Vibrator or the camera torch. Raw touch events are followed by host.settle() so that the stored
 * value and the preview have run before anything is asserted. The two tests that use the torch
 * register a camera before the screen opens.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.solveno.multitimer.data.local.SharedPreferenceStorage;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.RingDirection;
import com.solveno.multitimer.model.SkinType;
import com.solveno.multitimer.ui.appSetting.AppSettingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

/** The app settings screen, reached from the drawer's Settings row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSettingsTest {
    /**
     * JUnit makes a new instance for each test method, so this initialiser starts a separate app
     * for every test.
     */
    private final SettingsScreens app = new SettingsScreens().start(true);

    /**
     * A new storage over the same application on each call, so each assertion reads what is stored
     * at that moment.
     */
    private SharedPreferenceStorage stored() {
        return new SharedPreferenceStorage(app.host.application);
    }

    /**
     * A single pick has two effects checked here: AppCompat's process-wide default night mode and
     * the stored SkinType.
     */
    @Test
    public void themeChoiceSetsNightMode() {
        app.openAppSettings();
        assertEquals(R.id.appSettingFragment, app.destination());
        app.tap(app.text(R.string.theme));
        app.pickFromPopup(app.text(R.string.skin_dark));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(SkinType.Dark, stored().getSkinType());
    }

    /**
     * After the popup pick, the label is looked up again on the settings screen itself; the result
     * of find is not used.
     */
    @Test
    public void ringDirectionChoiceIsStoredAndShown() {
        app.openAppSettings();
        app.tap(app.text(R.string.timer_ring_direction));
        app.pickFromPopup(app.text(R.string.counterclockwise));
        assertEquals(RingDirection.Counterclockwise, stored().getRingDirection());
        app.find(app.text(R.string.counterclockwise));
    }

    /**
     * The pick is made on the ringtone list screen, then Back returns to settings, where the row
     * must name the chosen sound.
     */
    @Test
    public void defaultRingtonePickedInListIsSavedForNewAlarms() {
        app.openAppSettings();
        app.tap(app.text(R.string.default_ringtone));
        assertEquals(R.id.ringToneSelectedFragment, app.destination());
        app.tap("Beeping");
        app.back();
        assertEquals(R.id.appSettingFragment, app.destination());
        app.find("Beeping");
        AppSettingFragment settings = (AppSettingFragment) app.screen();
        // New timers and alarms take their ringtone from this call.
        assertEquals("beeping.mp3", settings.shareViewModel.getDataSource().getDefaultRingTone().getPath());
    }

    /**
     * The create listener records every MediaPlayer's shadow as it is built, so the last entry is
     * the player made by the slider's preview.
     */
    @Test
    public void volumeDragIsStoredAndPreviewed() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.openAppSettings();
        SeekBar seekBar = dragVolume(0.8f);
        int volume = seekBar.getProgress();
        // The drag ends at 80 % of the view's width, and the test only requires progress above 60,
        // not exactly 80.
        assertTrue("dragged to " + volume, volume > 60);
        assertEquals(volume, stored().getVolume());
        ShadowMediaPlayer preview = players.get(players.size() - 1);
        // Preview volume is progress scaled to 0..1: a progress of 80 gives 0.8f.
        assertEquals(volume / 100f, preview.getLeftVolume(), 0.001f);
        assertEquals(ShadowMediaPlayer.State.STARTED, preview.getState());
    }

    /** Drags the volume slider from its middle to the given share of its width. */
    private SeekBar dragVolume(float to) {
        // One gesture takes 100 ms: down at the middle, move and up at the target share. With a
        // width of 1000 and to = 0.8, the finger goes from x 500 to x 800.
        SeekBar seekBar = (SeekBar) app.inRow(app.text(R.string.volume), R.id.seek_bar);
        float y = seekBar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, seekBar.getWidth() * to, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, seekBar.getWidth() * to, y, 0));
        app.host.settle();
        return seekBar;
    }

    /**
     * Camera "0" has default characteristics, so torch calls have a camera to act on; it must be
     * added before the settings screen opens.
     */
    private CameraManager withCamera() {
        CameraManager cameras = (CameraManager) app.host.application.getSystemService(Context.CAMERA_SERVICE);
        ((ShadowCameraManager) Shadow.extract(cameras)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cameras;
    }

    @Test
    public void vibrateAndLedSwitchesAreStoredAndPreviewed() {
        CameraManager cameras = withCamera();
        app.openAppSettings();
        Vibrator vibrator = (Vibrator) app.host.application.getSystemService(Context.VIBRATOR_SERVICE);
        app.inRow(app.text(R.string.vibrate), R.id.switch_view).performClick();
        // The preview is a short pulse: checked before the clock runs on.
        assertTrue(((ShadowVibrator) Shadow.extract(vibrator)).isVibrating());
        app.host.settle();
        assertTrue(stored().getVibrateEnabled());
        // Switching the LED signal on previews it by turning on the torch of camera "0", as the
        // last assertion checks.
        app.tap(app.inRow(app.text(R.string.led_signal), R.id.switch_view));
        assertTrue(stored().getLedSignalEnabled());
        assertTrue(((ShadowCameraManager) Shadow.extract(cameras)).getTorchMode("0"));
    }

    /**
     * Torch off after Back shows that leaving the screen ends the preview. Reopening then checks
     * that the slider and both switches come back from storage.
     */
    @Test
    public void settingsShowWhatWasSavedAndPreviewsStopOnLeaving() {
        CameraManager cameras = withCamera();
        app.openAppSettings();
        // 0.2 drags left of the middle, so the stored volume differs from a drag to the right.
        int volume = dragVolume(0.2f).getProgress();
        app.tap(app.inRow(app.text(R.string.vibrate), R.id.switch_view));
        app.tap(app.inRow(app.text(R.string.led_signal), R.id.switch_view));
        app.back();
        assertFalse(((ShadowCameraManager) Shadow.extract(cameras)).getTorchMode("0"));
        app.openAppSettings();
        assertEquals(volume, ((SeekBar) app.inRow(app.text(R.string.volume), R.id.seek_bar)).getProgress());
        assertTrue(((Checkable) app.inRow(app.text(R.string.vibrate), R.id.switch_view)).isChecked());
        assertTrue(((Checkable) app.inRow(app.text(R.string.led_signal), R.id.switch_view)).isChecked());
    }

    /**
     * Back between the two taps returns to the settings screen, so the second row is there to tap.
     */
    @Test
    public void tutorialAndPreSettingRowsOpenThoseScreens() {
        app.openAppSettings();
        app.tap(app.text(R.string.tutorial));
        assertEquals(R.id.tutorialFragment, app.destination());
        app.back();
        app.tap(app.text(R.string.background_manager));
        assertEquals(R.id.preSettingFragment, app.destination());
    }
}
