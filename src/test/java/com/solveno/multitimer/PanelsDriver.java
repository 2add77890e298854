/*
 * Wraps an AndroidHost with the moves the panel and mode tests make: clicks, taps, pinches, Back,
 * drawer and popup picks and dialog input, each ending by running the main looper and letting the
 * host settle so the next read sees the result. Views are found by walking the view tree from the
 * drawer, the newest window or the activity, and clicks go to the nearest ancestor that has a
 * click listener. The reads cover the main fragment, the grid's timer views, the single-timer
 * pager and its shown page, the stored timers of a panel and the service's timers by state. start
 * has to run first, since every other call goes through host.activity.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.util.timer.TimerState;
import com.solveno.multitimer.ui.main.MainFragment;
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.timer.contract.TimerController;

/** Drives the main screen, its drawer and dialogs as a user does, for the panel and mode tests. */
final class PanelsDriver {
    /**
     * The title the drawer and the top bar show for the panel present at first start; tests look
     * it up by this text.
     */
    static final String DEFAULT_PANEL = "默认面板";
    final AndroidHost host = new AndroidHost();

    /** Starts the app and leaves the first-run screens with Back. */
    PanelsDriver start() {
        host.start();
        // The tutorial opens once the database has the default panel; wait for it and leave it.
        for (int i = 0; i < 100 && !(host.onMainScreen() && main().binding.title.length() > 0); i++) {
            if (!host.onMainScreen()) {
                host.activity.get().onBackPressed();
            }
            advance(100);
        }
        return this;
    }

    MainFragment main() {
        // The first child fragment of the nav host; this holds only while the main screen is the
        // current destination, otherwise the cast fails.
        return (MainFragment) host.activity.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
    }

    View drawer() {
        return host.activity.get().findViewById(R.id.left_container);
    }

    List<String> drawerTexts() {
        return host.texts(drawer());
    }

    /** Clicks the drawer's row or header action that shows this text. */
    void clickDrawer(String text) {
        // The failure message lists the drawer's and the whole screen's texts to show what was
        // there instead.
        TextView view = find(drawer(), text);
        assertNotNull("drawer shows " + text + ": " + drawerTexts() + " screen: " + host.visibleTexts(), view);
        View clickable = view;
        // A label usually has no listener of its own, so the walk goes up to the first ancestor
        // with one and stops at the root if none has one.
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        click(clickable);
    }

    /** The titles of the drawer's panel rows that show the selection dot. */
    List<String> selectedInDrawer() {
        List<String> titles = new ArrayList<>();
        collectSelected(drawer(), titles);
        return titles;
    }

    /**
     * A panel row is a view that holds a title and is the direct parent of a dot; its ancestors
     * also find the dot through findViewById but fail the parent check, so the search goes on down
     * to the row. Recursion stops at a row, so each row is counted once, and only when its dot is
     * visible.
     */
    private static void collectSelected(View view, List<String> titles) {
        View dot = view.findViewById(R.id.dot);
        if (dot != null && view.findViewById(R.id.title) != null && dot.getParent() == view) {
            if (dot.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) view.findViewById(R.id.title)).getText().toString());
            }
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSelected(group.getChildAt(i), titles);
            }
        }
    }

    void back() {
        // Back, then 500 ms for any screen change to finish.
        host.activity.get().onBackPressed();
        advance(500);
    }

    void click(View view) {
        view.performClick();
        advance(500);
    }

    /** Clicks the item that shows this text in the popup menu on top of the window. */
    void clickPopupItem(String text) {
        // Robolectric's window manager lists the added window views; the last one is searched,
        // which is the popup when it was the most recent window opened.
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(host.activity.get().getWindowManager())).getViews();
        TextView label = find(windows.get(windows.size() - 1), text);
        assertNotNull("popup shows " + text, label);
        View item = label;
        // Climbs to the row that is a direct child of the ListView, then clicks it through the
        // list at its adapter position and id, as a tap on that row would.
        while (!(item.getParent() instanceof android.widget.ListView)) {
            item = (View) item.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        advance(500);
    }

    /** Adds a panel through the drawer's "Add" and the name dialog. */
    void addPanel(String name) {
        // The drawer's add action is found by its resource string, then the name dialog it opens
        // is filled in and confirmed.
        clickDrawer(host.application.getString(R.string.add));
        confirmInput(name);
    }

    /** Types the text into the shown input dialog and confirms it. */
    void confirmInput(String text) {
        // The most recent dialog is taken to be the one just opened; it must be a MaterialDialog
        // with an input field.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        confirm();
    }

    /** Clicks the shown dialog's positive button. */
    void confirm() {
        // confirm goes through click, so the looper runs on by 500 ms after the button press.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
    }

    TimerViewLayout grid() {
        return host.activity.get().findViewById(R.id.circle_container);
    }

    /** The grid's timer views. */
    List<TimerView> timers() {
        // Empty when the grid is not in the view tree, for instance while the pager shows.
        List<TimerView> views = new ArrayList<>();
        TimerViewLayout grid = grid();
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            views.add((TimerView) grid.getChildAt(i));
        }
        return views;
    }

    /** The timers the database holds for this panel. */
    List<?> storedTimers(long panelId) throws InterruptedException {
        // Calls the suspending loader from Java by passing runBlocking's continuation as its last
        // argument, and blocks until the rows are loaded.
        return (List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> main().shareViewModel.getDataSource().loadTimerItemsWithAlarms(panelId, done));
    }

    /** The grid's first timer of this type. */
    TimerView timer(TimerType type) {
        for (TimerView view : timers()) {
            if (view.getDrawable().getTimerItem().getType() == type) {
                return view;
            }
        }
        // Fails the test with the missing type named rather than returning null.
        throw new AssertionError("no " + type + " timer on the grid");
    }

    /** How many of the service's timers are in this state. */
    int timersIn(TimerState state) {
        int count = 0;
        // Counts over the service's timers, not over the grid's views, so it reflects the state
        // the service holds.
        for (TimerController timer : host.service().getTimerList().values()) {
            if (timer.getTimerWithAlarms().getTimerItem().getTimerStateItem().getState() == state) {
                count++;
            }
        }
        return count;
    }

    /** Lets the clock run on by ms, then settles. */
    void advance(long ms) {
        // Looper time moves forward first, then the host settles whatever that released.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        host.settle();
    }

    void tap(View view) {
        // Down and up at the view's centre only 50 ms apart, well short of a long press; the 400
        // ms after it let the tap's effect finish.
        touch(view, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(view, MotionEvent.ACTION_UP);
        advance(400);
    }

    /** Two fingers on the view moving apart (zoom in) or together (zoom out). */
    void pinch(View view, boolean apart) {
        // The centre is in the view's own coordinates, because events are sent straight to the
        // view. Each span is half the distance between the fingers, so pinching apart goes from
        // 300 px to 600 px apart.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        float[] spans = apart ? new float[] {150, 200, 250, 300} : new float[] {300, 250, 200, 150};
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 1, cx, cy, spans[0]));
        // The second finger arrives as ACTION_POINTER_DOWN with pointer index 1 shifted into the
        // action bits; the first finger is already down.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, spans[0]));
        for (float span : spans) {
            view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 2, cx, cy, span));
        }
        float last = spans[spans.length - 1];
        // Pointer 1 leaves first, then the last UP carries only pointer 0, which completes the
        // two-finger sequence.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, last));
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, 1, cx, cy, last));
        advance(500);
    }

    /**
     * Builds one event with count pointers, ids 0 and 1: pointer 0 sits half left of the centre
     * and pointer 1 half right, both at the centre's height. The rest sets no meta or button
     * state, precision 1, device 0, no edge flags, a touchscreen source and no flags.
     */
    private static MotionEvent fingers(long down, int action, int count, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** The single-timer pager's fragment, or null while the grid shows. */
    TomatoFragment pager() {
        // Looked up by tag among the main fragment's children, so it is null once the grid is
        // back.
        return (TomatoFragment) main().getChildFragmentManager().findFragmentByTag(MainFragment.FRAGMENT_SINGLE_TIMER_TAG);
    }

    /** The pager's shown page's timer view. */
    TimerView page() {
        androidx.recyclerview.widget.RecyclerView pages = TomatoFragment.getBinding(pager()).recyclerView;
        androidx.recyclerview.widget.LinearLayoutManager layout = (androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager();
        // Takes the first fully visible position, so call this only after the pager has settled:
        // while two pages share the screen the position is -1 and item is null.
        View item = layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition());
        return item.findViewById(R.id.circle_view);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at the view's centre.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once the dispatch returns.
        event.recycle();
    }

    private static TextView find(View view, String text) {
        // Depth-first in child order, so the first match is returned; contentEquals compares only
        // the characters of the shown text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
