/*
 * Runs the grid's timer actions end to end through a GridDriver: each test starts the app, acts
 * with touches and clicks on the real views, then compares the names the grid shows with the rows
 * of the TimerItem table. The start hook runs before every test, so each test begins from the six
 * seeded names in their default order. storedNames reads the saved order, so a test can check that
 * the on-screen order was also persisted. A timer's creation time serves as its identity across
 * the grid, the editor and the table. Edit mode is switched on first in every test that taps or
 * drags a timer, except the long-press one.
 */
package com.solveno.multitimer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The grid's timer actions from the app's start, with a finger on the real views: add by dragging
 * a type in, open the editor, copy, delete, drag out and reorder, each checked on screen and in
 * the database. A phone-sized screen, as the drag code needs cells above 150 px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GridTest {
    /**
     * The seeded timers in grid order, one of each of the six types; the copy, delete and drag
     * tests write their expected lists by inserting, removing or moving one entry of this list.
     */
    private static final List<String> DEFAULT_NAMES =
            asList("Countdown", "One-shot", "Stopwatch", "Tomato", "Composite", "Step by step");

    /**
     * Replaced in start, so no test sees another test's app.
     */
    private GridDriver app;

    @Before
    public void start() {
        app = new GridDriver().start();
        // Every later list assertion is written against this starting list, so a seeding
        // difference fails here rather than in the action under test.
        assertEquals(DEFAULT_NAMES, app.names());
    }

    /** The panel's timer names as stored, in their saved order. */
    private List<String> storedNames() {
        // Ordering by timerId after sortedPosition keeps rows with equal positions in a fixed
        // order, so comparing with the grid's order gives the same result on every run.
        return app.query("SELECT tag FROM TimerItem ORDER BY sortedPosition, timerId");
    }

    private long createTime(TimerView view) {
        // The same value is looked up as timerId in the table by popupDeleteRemovesTheTimer, so it
        // links a view to its stored row.
        return view.getDrawable().getTimerItem().getCreateTime();
    }

    /**
     * Checks three things: navigation reached the setting fragment, its title shows the expected
     * name, and its view model holds the very timer that was picked, compared by creation time
     * because a name alone does not tell two timers apart.
     */
    private void assertEditorOn(long createTime, String title) {
        assertEquals(R.id.settingFragment, app.destination());
        assertEquals(title, app.editor().binding.titleView.getText().toString());
        assertEquals(createTime, app.editor().getViewModel().getTimerItemWithAlarmItemList()
                .getTimerItem().getCreateTime());
    }

    @Test
    public void dragsEachTypeFromTheTypeListOntoTheGrid() {
        // Creation times of the six seeded timers, used below to tell the dragged-in Step by step
        // timer from the seeded one of the same type.
        Set<Long> defaults = new HashSet<>();
        for (TimerView view : app.timers()) {
            defaults.add(createTime(view));
        }
        app.editMode();
        RecyclerView types = (RecyclerView) GridDriver.shown(R.id.timer_item_recycler_view);
        // Each of the six type rows is scrolled into view, then its circle is dragged 600 px
        // straight down onto the grid.
        for (int i = 0; i < 6; i++) {
            types.scrollToPosition(i);
            // Gives the scroll time to lay out the row, so findViewHolderForAdapterPosition
            // returns a holder instead of null.
            app.advance(100);
            app.drag(types.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.circle_view), 0, 600);
        }
        // Six seeded timers plus six dragged in; a count of 2 for each of the types 1 to 6 shows
        // that every drag added its own row's type, once.
        assertEquals(12, app.timers().size());
        assertEquals(asList("1|2", "2|2", "3|2", "4|2", "5|2", "6|2"),
                app.query("SELECT type, COUNT(*) FROM TimerItem GROUP BY type"));
        // The grid order after six inserts must match the saved order too.
        assertEquals(app.names(), storedNames());
        // The editor opens on a new timer as on any other.
        TimerView added = null;
        for (TimerView view : app.timers()) {
            // A timer qualifies only if it is of type CompositeStep and its creation time is not
            // among the seeded ones; if none qualified, added stays null and the tap below fails.
            if (view.getDrawable().getTimerItem().getType() == TimerType.CompositeStep
                    && !defaults.contains(createTime(view))) {
                added = view;
            }
        }
        app.tap(added);
        app.click(R.id.edit_text_view);
        assertEditorOn(createTime(added), "Step by step");
    }

    @Test
    public void aCancelledDragLeavesTheNextDragItsOwnType() {
        app.editMode();
        RecyclerView types = (RecyclerView) GridDriver.shown(R.id.timer_item_recycler_view);
        float[] at = GridDriver.centre(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle_view));
        // A finger goes down on the first type, moves in ten steps of 10 px to 100 px below, then
        // ends with ACTION_CANCEL instead of ACTION_UP, so this drag never lands.
        app.touchAt(MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        for (int i = 1; i <= 10; i++) {
            app.touchAt(MotionEvent.ACTION_MOVE, at[0], at[1] + 10 * i, 16);
        }
        app.touchAt(MotionEvent.ACTION_CANCEL, at[0], at[1] + 100, 16);
        app.advance(1000);
        // The second row's type is read before dragging, so the check below does not depend on
        // which type sits in that row.
        TimerView second = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.circle_view);
        TimerType type = second.getDrawable().getTimerItem().getType();
        app.drag(second, 0, 600);
        // Exactly 2 of that type (the seeded one plus the new one) means the drop added the second
        // row's type and not the type left over from the cancelled drag.
        assertEquals(2, app.timers().stream().filter(view -> view.getDrawable().getTimerItem().getType() == type).count());
    }

    @Test
    public void longPressOpensTheEditorOnThatTimer() {
        // Index 3 is Tomato in DEFAULT_NAMES.
        TimerView tomato = app.timers().get(3);
        // Edit mode stays off here, unlike the popup tests.
        app.longPress(tomato);
        assertEditorOn(createTime(tomato), "Tomato");
    }

    @Test
    public void popupEditOpensTheEditorOnThatTimer() {
        app.editMode();
        TimerView oneShot = app.timers().get(1);
        app.tap(oneShot);
        app.click(R.id.edit_text_view);
        assertEditorOn(createTime(oneShot), "One-shot");
    }

    @Test
    public void popupCopyAddsACopyAfterTheTimer() {
        app.editMode();
        app.tap(app.timers().get(0));
        // The expected list has the copy right after its source, at index 1, with the rest shifted
        // down by one.
        app.click(R.id.copy_text_view);
        assertEquals(asList("Countdown", "Countdown", "One-shot", "Stopwatch", "Tomato", "Composite",
                "Step by step"), app.names());
        assertEquals(app.names(), storedNames());
    }

    @Test
    public void popupDeleteRemovesTheTimer() {
        app.editMode();
        long oneShot = createTime(app.timers().get(1));
        app.tap(app.timers().get(1));
        app.click(R.id.delete_text_view);
        assertEquals(asList("Countdown", "Stopwatch", "Tomato", "Composite", "Step by step"), app.names());
        assertEquals(app.names(), storedNames());
        // The query returns strings, so "0" means no row is left whose timerId equals the deleted
        // timer's creation time.
        assertEquals("0", app.query("SELECT COUNT(*) FROM TimerItem WHERE timerId = ?", "" + oneShot).get(0));
    }

    @Test
    public void draggingATimerOutOfTheGridRemovesIt() {
        app.editMode();
        // 1500 px up moves the finger well past the top of a screen 891 dp high at this density,
        // out of the grid.
        app.drag(app.timers().get(1), 0, -1500);
        assertEquals(asList("Countdown", "Stopwatch", "Tomato", "Composite", "Step by step"), app.names());
        assertEquals(app.names(), storedNames());
    }

    @Test
    public void draggingATimerOntoAnotherReordersAndSavesTheOrder() {
        app.editMode();
        View countdown = app.timers().get(0);
        float[] from = GridDriver.centre(countdown);
        float[] to = GridDriver.centre(app.timers().get(1));
        // The drag offset is the distance between the two cell centres, so Countdown is released
        // over One-shot; the expected list has the two swapped.
        app.drag(countdown, to[0] - from[0], to[1] - from[1]);
        assertEquals(asList("One-shot", "Countdown", "Stopwatch", "Tomato", "Composite", "Step by step"),
                app.names());
        assertEquals(app.names(), storedNames());
    }
}
