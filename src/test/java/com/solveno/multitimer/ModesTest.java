/*
 * Checks the main screen's modes through PanelsDriver: edit mode toggled by the setting icon, the
 * single-timer pager entered by the mode control or by pinching a timer, and focus mode entered by
 * tapping the pager's page. Each test gets a fresh app started to the main screen with its six
 * seeded timers. State is read from the main fragment's binding, from the pager fragment, which is
 * null while the grid shows, and from the service's background media player. The focus tests pinch
 * into the pager first and then tap its page.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import app.databinding.AbstractTimerMainBinding;

import com.solveno.multitimer.model.BackgroundMusic;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The modes from the app's start: edit mode, the single-timer pager, focus mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModesTest {
    /**
     * JUnit creates a new instance for each test, so this initializer starts a separate app per
     * test.
     */
    private final PanelsDriver app = new PanelsDriver().start();

    @Test
    public void editModeOnAndOff() {
        AbstractTimerMainBinding bar = app.main().binding;
        // The first click turns edit mode on: the delete menu shows, the menu icon hides, the icon
        // turns to 0 degrees, the title becomes editable and every timer is locked.
        app.click(bar.settingIcon);
        assertEquals(View.VISIBLE, bar.menuDelete.getVisibility());
        assertEquals(View.GONE, bar.menuIcon.getVisibility());
        assertEquals(0f, bar.settingIcon.getRotation(), 0.1f);
        assertTrue(bar.title.isEnabled());
        for (TimerView timer : app.timers()) {
            assertTrue(timer.getDrawable().isLocked);
        }
        // The second click reverses each of these, with the icon back at 45 degrees.
        app.click(bar.settingIcon);
        assertEquals(View.GONE, bar.menuDelete.getVisibility());
        assertEquals(View.VISIBLE, bar.menuIcon.getVisibility());
        assertEquals(45f, bar.settingIcon.getRotation(), 0.1f);
        assertFalse(app.timers().get(0).getDrawable().isLocked);
    }

    @Test
    public void singleModeByModeControl() {
        app.click(app.main().binding.timerModeChangeView);
        TomatoFragment pager = app.pager();
        assertNotNull(pager);
        // Six pages, one per seeded timer, and an indicator with the same six dots.
        assertEquals(6, TomatoFragment.getBinding(pager).recyclerView.getAdapter().getItemCount());
        CircleNavigator indicator = (CircleNavigator) TomatoFragment.getBinding(pager).indicator.getNavigator();
        assertEquals(6, indicator.getCircleCount());
        TomatoFragment.getBinding(pager).recyclerView.smoothScrollToPosition(2);
        // A smooth scroll advances with the clock; 2 s lets it finish so the indicator has moved
        // to index 2.
        app.advance(2000);
        assertEquals(2, indicator.getCurrentIndex());
        // The same control toggles back to the grid with all six timers.
        app.click(app.main().binding.timerModeChangeView);
        assertNull(app.pager());
        assertEquals(6, app.timers().size());
    }

    @Test
    public void singleModeByPinch() {
        TimerView timer = app.timer(TimerType.CountTime);
        long id = timer.getDrawable().getTimerItem().getCreateTime();
        // Pinching apart on a timer opens the pager on that timer's page, matched by creation
        // time; pinching together on the page closes it again.
        app.pinch(timer, true);
        assertNotNull(app.pager());
        assertEquals(id, app.page().getDrawable().getTimerItem().getCreateTime());
        app.pinch(app.page(), false);
        assertNull(app.pager());
        assertEquals(6, app.timers().size());
    }

    @Test
    public void focusModeWithBackgroundMusic() {
        // Gives every media source a 60 s duration and no preparation delay, so the service's
        // player can prepare and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AbstractTimerMainBinding bar = app.main().binding;
        app.pinch(app.timer(TimerType.CountTime), true);
        app.tap(app.page());
        // The height is checked first so that the translation check below cannot pass on a
        // zero-height bar.
        assertTrue(bar.topBar.getHeight() > 0);
        // Focus mode moves the top bar up by its full height and shows the focus back button.
        assertEquals(-bar.topBar.getHeight(), bar.topBar.getTranslationY(), 0.1f);
        assertEquals(View.VISIBLE, bar.focusBack.getVisibility());
        app.click(bar.backgroundAudio);
        // The popup opened by the audio button lists music by title; Brook is picked and the
        // service's background player must then be playing.
        app.clickPopupItem(BackgroundMusic.Brook.getInfo().getTitle());
        MediaPlayer player = app.host.service().backgroundMediaPlayer.getMediaPlayer();
        assertTrue(player.isPlaying());
        // Tapping the page again stops the music and ends focus mode, with the bar back at 0 and
        // the back button gone.
        app.tap(app.page());
        assertFalse(player.isPlaying());
        assertEquals(0f, bar.topBar.getTranslationY(), 0.1f);
        assertEquals(View.GONE, bar.focusBack.getVisibility());
        // Running again plays the stored choice.
        app.tap(app.page());
        assertTrue(player.isPlaying());
    }

    @Test
    public void focusBackAndBackLeaveTheModes() {
        AbstractTimerMainBinding bar = app.main().binding;
        app.pinch(app.timer(TimerType.CountTime), true);
        app.tap(app.page());
        // Each exit undoes one layer: focus back leaves focus mode but keeps the pager, Back then
        // closes the pager, and with edit mode on, Back leaves edit mode while staying on the main
        // screen.
        app.click(bar.focusBack);
        assertEquals(0f, bar.topBar.getTranslationY(), 0.1f);
        assertEquals(View.GONE, bar.focusBack.getVisibility());
        assertNotNull(app.pager());
        app.back();
        assertNull(app.pager());
        app.click(bar.settingIcon);
        app.back();
        assertEquals(View.GONE, bar.menuDelete.getVisibility());
        assertTrue(app.host.onMainScreen());
    }
}
