/*
 * Drives the whole app through GridDriver: each test starts it fresh, long-presses a grid timer to
 * open its editor, changes one kind of row with touches, dialogs or clicks, and after Done reads
 * the grid and the raw database. The timer index chooses the editor: 3 shows the tomato rows and 4
 * is a composite holding a step and a group, whose rows CompositeEntity stores by sortedIndex.
 * Every wait advances the main looper, so views, dialogs and saves are read only after those
 * waits.
 */
package com.solveno.multitimer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.ColorPickItem;
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The timer editor from the app's start: a long-press on a grid timer opens it, each row is
 * changed as a user does (dialogs, wheels, popup menu, switches, pickers, composite steps), and
 * Done must save the change to the database and show it on the grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorTest {
    private GridDriver app;
    /**
     * Create time of the timer being edited; stored and storedSteps look it up as timerId and
     * ownId.
     */
    private long id;

    @Before
    public void start() {
        // A fresh app for each test, on the grid with its timers loaded.
        app = new GridDriver().start();
    }

    /** Long-presses the grid timer at that place: its editor opens. */
    private void edit(int index) {
        TimerView view = app.timers().get(index);
        id = view.getDrawable().getTimerItem().getCreateTime();
        app.longPress(view);
        // The long-press must have reached the editor before a test changes anything.
        assertEquals(R.id.settingFragment, app.destination());
    }

    private void saveAndReturn() {
        app.done();
        // Landing on the main screen shows Done accepted the edit; the over-limit test expects the
        // opposite.
        assertEquals(R.id.mainFragment, app.destination());
    }

    private int stored(String column) {
        // Parses the stored text as an int; a NULL column would make parseInt throw.
        return Integer.parseInt(app.timer(id, column));
    }

    /** Taps a wheel one row below its centre and waits until it has snapped and reported. */
    private void turnDown(View wheel) {
        float[] at = GridDriver.centre(wheel);
        // A fifth of the wheel's height below its centre is the row under it.
        float y = at[1] + wheel.getHeight() / 5f;
        app.touchAt(MotionEvent.ACTION_DOWN, at[0], y, 0);
        // The finger lifts 20 ms later, so the wheel sees a tap.
        app.touchAt(MotionEvent.ACTION_UP, at[0], y, 20);
        // Forty 50 ms steps give the wheel 2 s to snap and report.
        for (int i = 0; i < 40; i++) {
            app.advance(50);
        }
    }

    /** Taps a dialog's number picker below its centre and lets the scroll run its frames. */
    private void pickNext(Dialog dialog, NumberPicker picker) {
        // The dialog has its own window, so touches go to its decor view, not the activity's.
        View decor = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        float x = at[0] + picker.getWidth() / 2f;
        // 85% down the picker lands on the value below the centre.
        float y = at[1] + picker.getHeight() * 0.85f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The picker's scroll advances through computeScroll, which runs while drawing, so each
        // 100 ms step also draws the decor into an offscreen bitmap.
        for (int i = 0; i < 5; i++) {
            app.advance(100);
            decor.draw(new Canvas(frame));
        }
    }

    private ViewGroup steps() {
        return app.row(R.id.composite_setting_view).findViewById(R.id.container);
    }

    private void check(int step) {
        steps().getChildAt(step).findViewById(R.id.checkbox).performClick();
        app.advance(100);
    }

    private void stepAction(int id) {
        app.row(R.id.composite_setting_view).findViewById(id).performClick();
        app.advance(500);
    }

    /** The composite's stored steps as duration|type|parent|repeat, in their order. */
    private List<String> storedSteps() {
        // Row 0 by sortedIndex is the composite's root; parentIndex names a parent's sortedIndex,
        // and -1 for the root.
        return app.query("SELECT millsInFuture, type, parentIndex, repeatTimes FROM CompositeEntity"
                + " WHERE ownId = ? ORDER BY sortedIndex", String.valueOf(id));
    }

    @Test
    public void nameIsSavedAndShownOnTheGrid() {
        edit(0);
        app.clickRow(R.id.tag_container);
        app.answer("Tea");
        saveAndReturn();
        assertEquals("Tea", app.timer(id, "tag"));
        assertEquals("Tea", app.names().get(0));
    }

    @Test
    public void paletteColourIsSaved() {
        edit(0);
        RecyclerView palette = app.row(R.id.color_selected_view).findViewById(R.id.recycler_view);
        // Palette position 2 must be stored and shown as ColorPickItem.colorList entry 2.
        palette.findViewHolderForAdapterPosition(2).itemView.performClick();
        saveAndReturn();
        int colour = ColorPickItem.colorList.get(2);
        assertEquals(colour, stored("primaryColor"));
        assertEquals(colour, app.timers().get(0).getDrawable().getTimerItem().getSettingItem().getPrimaryColor());
    }

    @Test
    public void customColourIsSaved() {
        edit(0);
        app.clickRow(R.id.color_picker_view);
        MaterialDialog dialog = (MaterialDialog) app.dialog();
        // Page 1 of the colour dialog holds the hex field.
        GridDriver.find(dialog.getView(), ViewPager.class).setCurrentItem(1, false);
        app.advance(500);
        EditText hex = GridDriver.find(dialog.getView(), EditText.class);
        hex.setText("");
        hex.setText("ff123456");
        dialog.getView().getButtonsLayout().getActionButtons()[0].performClick();
        saveAndReturn();
        // 0xFF123456 is the int -15,584,170, which parseInt reads back from the column.
        assertEquals(0xFF123456, stored("primaryColor"));
    }

    @Test
    public void minuteWheelSetsTheDuration() {
        edit(0);
        turnDown(app.row(R.id.minute_wheel_view));
        // Two one-row turns must land on 4 minutes.
        turnDown(app.row(R.id.minute_wheel_view));
        saveAndReturn();
        assertEquals(4 * 60 * 1000, stored("millsInFuture"));
    }

    @Test
    public void timeFormatIsSavedAndTheEditorReopensWithItsWheels() {
        edit(0);
        app.clickRow(R.id.time_format_container);
        ListView menu = GridDriver.shown(ListView.class);
        // Menu item 1 is HOUR_MINUTE_SECOND, as the label check next confirms.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        app.advance(500);
        assertEquals(TimeFormat.HOUR_MINUTE_SECOND.label, ((TextView) app.row(R.id.format_text)).getText().toString());
        saveAndReturn();
        // The format is stored as its ordinal.
        assertEquals(TimeFormat.HOUR_MINUTE_SECOND.ordinal(), stored("timeFormat"));
        edit(0);
        // Reopening shows the hour wheel and hides the day wheel for that format.
        assertTrue(app.row(R.id.hour_wheel_view).isShown());
        assertFalse(app.row(R.id.day_wheel_view).isShown());
    }

    @Test
    public void autoRepeatIsSavedAndLocksOvertime() {
        edit(0);
        app.clickRow(R.id.auto_repeat_switch);
        // Auto-repeat disables the overtime switch at once, before saving.
        assertFalse(app.row(R.id.overtime_switch).isEnabled());
        saveAndReturn();
        assertEquals(1, stored("repeated"));
        // The two flags are stored as 1 and 0.
        assertEquals(0, stored("isOverTime"));
    }

    @Test
    public void overtimeIsSaved() {
        edit(0);
        app.clickRow(R.id.overtime_switch);
        assertTrue(((CompoundButton) app.row(R.id.overtime_switch)).isChecked());
        saveAndReturn();
        assertEquals(1, stored("isOverTime"));
        assertEquals(0, stored("repeated"));
    }

    @Test
    public void iconPickerSetsTheIcon() {
        edit(0);
        app.clickRow(R.id.icon_container);
        assertEquals(R.id.iconPickerFragment, app.destination());
        RecyclerView icons = (RecyclerView) GridDriver.shown(R.id.recycler_view);
        // The item is read before the click so the stored resId and the grid's icon can be
        // compared with it.
        IconItem icon = (IconItem) ((BaseQuickAdapter<?, ?>) icons.getAdapter()).getData().get(3);
        icons.findViewHolderForAdapterPosition(3).itemView.performClick();
        app.advance(500);
        // Picking an icon returns to the editor.
        assertEquals(R.id.settingFragment, app.destination());
        saveAndReturn();
        assertEquals(icon.getResId(), stored("resId"));
        assertEquals(icon, app.timers().get(0).getDrawable().getTimerItem().getCommonSetting().getIcon());
    }

    @Test
    public void alarmRowOpensTheAlarmScreens() {
        edit(0);
        app.clickRow(R.id.alarm_container);
        assertEquals(R.id.alarmItemTypeFragment, app.destination());
        // One Back leaves the alarm screen, the next leaves the editor.
        app.back();
        app.back();
        edit(2);
        app.clickRow(R.id.alarm_container);
        // Timer 2's alarm row opens the list screen, where timer 0's opened the type screen.
        assertEquals(R.id.alarmItemListFragment, app.destination());
    }

    @Test
    public void tomatoSettingsAreSaved() {
        edit(3);
        app.clickRow(R.id.work_duration);
        Dialog work = app.dialog();
        // One step down on the minute picker.
        pickNext(work, work.findViewById(R.id.minute_picker));
        work.findViewById(R.id.confirm).performClick();
        app.advance(500);
        app.clickRow(R.id.long_break_duration);
        RecyclerView rounds = app.dialog().findViewById(R.id.break_round_list);
        // List position 2 is round 3, as the summary text shows.
        rounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title).performClick();
        app.dialog().findViewById(R.id.confirm).performClick();
        app.advance(500);
        assertEquals("3 / 15分", ((TextView) app.row(R.id.long_break_duration)).getText().toString());
        saveAndReturn();
        assertEquals(26 * 60 * 1000, stored("workDuration"));
        // The work time also becomes the timer's duration: 26 × 60 × 1000 = 1,560,000 ms.
        assertEquals(26 * 60 * 1000, stored("millsInFuture"));
        assertEquals(3, stored("longPauseRound"));
    }

    @Test
    public void compositeStepsAreAddedCopiedAndDeleted() {
        edit(4);
        // The composite starts with two top-level steps.
        assertEquals(2, steps().getChildCount());
        stepAction(R.id.add);
        check(0);
        stepAction(R.id.copy);
        check(1);
        stepAction(R.id.delete);
        // Add, copy and delete leave three steps.
        assertEquals(3, steps().getChildCount());
        saveAndReturn();
        // The root row, then three leaves all under it: no group remains.
        assertEquals(asList("0|0|-1|1", "5000|1|0|1", "60000|1|0|1", "5000|1|0|1"), storedSteps());
    }

    @Test
    public void compositeStepsAreGroupedUngroupedAndRepeated() {
        edit(4);
        check(0);
        check(1);
        stepAction(R.id.composite);
        app.answer("2");
        // Grouping the two steps leaves one group showing repeat 2.
        assertEquals(1, steps().getChildCount());
        assertEquals("2", ((TextView) steps().getChildAt(0).findViewById(R.id.repeat_times)).getText().toString());
        check(0);
        stepAction(R.id.uncomposite);
        // Ungrouping restores the two steps.
        assertEquals(2, steps().getChildCount());
        steps().getChildAt(1).findViewById(R.id.repeat_times).performClick();
        app.answer("4");
        saveAndReturn();
        // The group at sortedIndex 2 stores repeat 4, and its two leaves name 2 as their parent.
        assertEquals(asList("0|0|-1|1", "5000|1|0|1", "0|0|0|4", "20000|1|2|1", "10000|1|2|1"), storedSteps());
    }

    @Test
    public void aStepsOwnEditorRenamesIt() {
        edit(4);
        steps().getChildAt(0).findViewById(R.id.container).performClick();
        app.advance(500);
        // Type 1 is the editor a leaf opens; the group test below expects type 2.
        assertEquals(1, app.editor().getViewModel().getViewModelType());
        app.clickRow(R.id.tag_container);
        app.answer("Warm-up");
        app.back();
        // Back carries the name into the composite's step list.
        assertTrue(app.host.texts(steps()).contains("Warm-up"));
        saveAndReturn();
        // sortedIndex 1 is the first step, right after the root.
        assertEquals(asList("Warm-up"), app.query("SELECT tag FROM CompositeEntity WHERE ownId = ? AND sortedIndex = 1", "" + id));
    }

    @Test
    public void aGroupsRepeatRowSetsItsRepeatTimes() {
        edit(4);
        steps().getChildAt(1).performClick();
        app.advance(500);
        assertEquals(2, app.editor().getViewModel().getViewModelType());
        RecyclerView rows = app.editor().binding.recyclerView;
        // The group editor's last row is its repeat row.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.container).performClick();
        app.advance(500);
        app.answer("5");
        app.back();
        assertEquals("5", ((TextView) steps().getChildAt(1).findViewById(R.id.repeat_times)).getText().toString());
        saveAndReturn();
        assertEquals(asList("5"), app.query("SELECT repeatTimes FROM CompositeEntity WHERE ownId = ? AND sortedIndex = 2", "" + id));
    }

    @Test
    public void timerLogRowOpensTheTimersLog() {
        edit(0);
        RecyclerView rows = app.editor().binding.recyclerView;
        int last = rows.getAdapter().getItemCount() - 1;
        // Scrolled first so the last row has a view holder to click.
        rows.scrollToPosition(last);
        app.advance(100);
        rows.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.container).performClick();
        app.advance(500);
        assertEquals(R.id.timerLogFragment, app.destination());
    }

    @Test
    public void overAThousandLeafTimersShowsTheToastAndSavesNothing() {
        edit(4);
        // Taken before the edits, to show that a refused Done leaves the stored steps as they
        // were.
        List<String> before = storedSteps();
        check(0);
        check(1);
        stepAction(R.id.composite);
        // Grouping with repeat 50, copying that group and grouping the pair with repeat 50 gives
        // 50 × 2 × 50 = 5000 passes, each with at least one leaf: far over 1000.
        app.answer("50");
        check(0);
        stepAction(R.id.copy);
        check(0);
        check(1);
        stepAction(R.id.composite);
        app.answer("50");
        app.done();
        // The editor stays open, and a toast states the limit.
        assertEquals(R.id.settingFragment, app.destination());
        assertEquals("Too many steps: at most 1000 timers can be run.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedSteps());
    }
}
