/*
 * Runs panel actions from the app's start through PanelsDriver and checks the top bar's title, the
 * drawer's texts and selection dot, the grid and, where timers are involved, the stored rows and
 * the service's timer list. Each test gets a new app with one default panel of six timers. The
 * tests show that adding a panel switches to it, and that deleting the current panel moves to the
 * one left or, when none is left, to the empty screen.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.util.timer.TimerState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Panels from the app's start: panels from the drawer and the top bar, stop all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    /**
     * A new instance per test, so each test starts its own app.
     */
    private final PanelsDriver app = new PanelsDriver().start();

    @Test
    public void addPanelFromDrawer() {
        app.addPanel("Work");
        assertEquals("Work", app.main().binding.title.getText().toString());
        assertTrue(app.drawerTexts().contains("Work"));
        assertEquals(List.of("Work"), app.selectedInDrawer());
        // The new panel is current, alone selected, and starts with no timers.
        assertTrue(app.timers().isEmpty());
    }

    @Test
    public void renamePanelFromTitle() {
        // Edit mode is switched on first, and the title is checked to be enabled before a click on
        // it opens the rename dialog.
        app.click(app.main().binding.settingIcon);
        assertTrue(app.main().binding.title.isEnabled());
        app.click(app.main().binding.title);
        app.confirmInput("Home");
        assertEquals("Home", app.main().binding.title.getText().toString());
        assertTrue(app.drawerTexts().contains("Home"));
        assertFalse(app.drawerTexts().contains(PanelsDriver.DEFAULT_PANEL));
    }

    @Test
    public void switchPanelFromDrawer() {
        app.addPanel("Work");
        app.clickDrawer(PanelsDriver.DEFAULT_PANEL);
        assertEquals(PanelsDriver.DEFAULT_PANEL, app.main().binding.title.getText().toString());
        assertEquals(6, app.timers().size());
        assertEquals(List.of(PanelsDriver.DEFAULT_PANEL), app.selectedInDrawer());
    }

    @Test
    public void deletePanelWithItsTimers() throws Exception {
        // The default panel's id is read before any change, while it still holds its six stored
        // timers.
        long defaultPanel = app.main().getViewModel().getCurrentPanelId();
        assertEquals(6, app.storedTimers(defaultPanel).size());
        // Starting a timer here makes the service hold one of this panel's timers, so the last
        // check shows that deleting the panel also removes it from the service.
        app.tap(app.timer(TimerType.Default));
        app.addPanel("Work");
        app.clickDrawer(PanelsDriver.DEFAULT_PANEL);
        app.click(app.main().binding.settingIcon);
        // Delete acts on the current panel, so the test switches back to the default one first,
        // and the delete is confirmed in a dialog.
        app.click(app.main().binding.menuDelete);
        app.confirm();
        assertEquals("Work", app.main().binding.title.getText().toString());
        assertFalse(app.drawerTexts().contains(PanelsDriver.DEFAULT_PANEL));
        assertEquals(List.of("Work"), app.selectedInDrawer());
        assertTrue(app.storedTimers(defaultPanel).isEmpty());
        app.host.service().timerList.values().forEach(timer ->
                assertNotEquals(defaultPanel, timer.getTimerWithAlarms().getTimerItem().getPanelCreateTime()));
    }

    @Test
    public void stopAllTimersStopsRunningAndPausedOnes() {
        // Two taps on the same timer leave it paused and one tap on another leaves that one
        // running, as the counts of 1 and 1 below confirm.
        app.tap(app.timer(TimerType.Default));
        app.tap(app.timer(TimerType.Default));
        app.tap(app.timer(TimerType.CountTime));
        assertEquals(1, app.timersIn(TimerState.Active));
        assertEquals(1, app.timersIn(TimerState.Paused));
        app.clickDrawer(app.host.application.getString(R.string.stop_all_timers));
        // Stop all leaves no timer either running or paused.
        assertEquals(0, app.timersIn(TimerState.Active) + app.timersIn(TimerState.Paused));
    }

    @Test
    public void deletingTheLastPanelLeavesTheEmptyScreenUntilOneIsAdded() throws Exception {
        app.click(app.main().binding.settingIcon);
        app.click(app.main().binding.menuDelete);
        app.confirm();
        // With no panel left the title is empty, the empty text shows and the grid has no timers.
        assertEquals("", app.main().binding.title.getText().toString());
        assertEquals(View.VISIBLE, app.main().binding.emptyText.getVisibility());
        assertTrue(app.timers().isEmpty());
        assertFalse(app.drawerTexts().contains(PanelsDriver.DEFAULT_PANEL));
        app.addPanel("New");
        assertEquals("New", app.main().binding.title.getText().toString());
        // Adding a panel hides the empty text again.
        assertEquals(View.GONE, app.main().binding.emptyText.getVisibility());
    }

    @Test
    public void addingAPanelLeavesSingleMode() {
        // Enters the pager first; adding a panel returns to the grid with the new panel current.
        app.click(app.main().binding.timerModeChangeView);
        assertNotNull(app.pager());
        app.addPanel("Work");
        assertNull(app.pager());
        assertEquals("Work", app.main().binding.title.getText().toString());
        assertNotNull(app.grid());
    }
}
