package com.solveno.multitimer;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.setting.SettingFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A finger on the main screen's grid and in the timer editor: touches go through the window as a
 * user's do, popups and dialogs are found where Android shows them, and the database is read as
 * the app left it. Shared by the grid and editor tests.
 */
final class GridDriver {
    final AndroidHost host = new AndroidHost();
    private long downTime;

    /**
     * Starts the app, leaves the first-run screens with Back as they come (the tutorial opens once
     * the panels have loaded) and waits for the grid's timers.
     */
    GridDriver start() {
        host.start();
        for (int i = 0; i < 100; i++) {
            if (!host.onMainScreen()) {
                back();
            } else if (grid() != null && !grid().getSortViewList().isEmpty()) {
                return this;
            }
            advance(100);
        }
        throw new AssertionError("no grid at the start, on " + host.activity.get().getResources()
                .getResourceEntryName(destination()) + ": " + host.visibleTexts());
    }

    TimerViewLayout grid() {
        return host.activity.get().findViewById(R.id.circle_container);
    }

    /** The grid's timer views in their sorted order. */
    List<TimerView> timers() {
        List<TimerView> views = new ArrayList<>();
        for (View view : grid().getSortViewList()) {
            views.add((TimerView) view);
        }
        return views;
    }

    /** The grid's timer names in their sorted order. */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (TimerView view : timers()) {
            names.add(view.getDrawable().getTimerItem().getCommonSetting().getTag());
        }
        return names;
    }

    int destination() {
        return Navigation.findNavController(host.activity.get(), R.id.nav_host_fragment)
                .getCurrentDestination().getId();
    }

    /** Turns edit mode on with the top bar's button: the type list shows above the grid. */
    void editMode() {
        host.activity.get().findViewById(R.id.setting_icon).performClick();
        advance(1000);
    }

    /** Lets the clock run on by ms, then settles. */
    void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        host.settle();
    }

    void back() {
        host.activity.get().onBackPressed();
        advance(500);
    }

    void tap(View view) {
        float[] at = centre(view);
        touchAt(MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        touchAt(MotionEvent.ACTION_UP, at[0], at[1], 50);
        advance(400);
    }

    void longPress(View view) {
        float[] at = centre(view);
        touchAt(MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        advance(800);
        touchAt(MotionEvent.ACTION_UP, at[0], at[1], 0);
        advance(500);
    }

    /** A finger put down on the view's centre, moved by (dx, dy) in steps and lifted. */
    void drag(View view, float dx, float dy) {
        float[] at = centre(view);
        touchAt(MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        for (int i = 1; i <= 40; i++) {
            touchAt(MotionEvent.ACTION_MOVE, at[0] + dx * i / 40, at[1] + dy * i / 40, 16);
        }
        touchAt(MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 16);
        advance(1000);
    }

    /** One touch event at window coordinates, sent through the window as a finger's is. */
    void touchAt(int action, float x, float y, long after) {
        ShadowLooper.idleMainLooper(after, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        host.activity.get().getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A view's centre in window coordinates, through its parents' scaling. */
    static float[] centre(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new float[] {rect.exactCenterX(), rect.exactCenterY()};
    }

    /** A shown view in any window (the activity's, a popup's, a dialog's), topmost first. */
    static View shown(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    /** The topmost shown view of a class in any window. */
    static <T extends View> T shown(Class<T> type) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            T view = find(roots.get(i), type);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    void click(int id) {
        shown(id).performClick();
        advance(500);
    }

    /** The editor on screen. */
    SettingFragment editor() {
        Fragment navHost = host.activity.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SettingFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A view of the editor's rows, scrolled into sight. */
    <T extends View> T row(int id) {
        RecyclerView list = editor().binding.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle();
            T view = list.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no editor row holds id " + id);
    }

    void clickRow(int id) {
        row(id).performClick();
        advance(500);
    }

    void done() {
        editor().binding.doneButton.performClick();
        advance(1000);
    }

    /** Types into the shown input dialog and confirms it. */
    void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        dialog.getView().getButtonsLayout().getActionButtons()[0].performClick();
        advance(500);
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The database's answer to a query, one string per row, columns joined with '|'. */
    List<String> query(String sql, String... args) {
        String path = host.application.getDatabasePath("timer_database").getPath();
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        } finally {
            db.close();
        }
        return rows;
    }

    /** One column of the timer with that id, as stored. */
    String timer(long id, String column) {
        return query("SELECT " + column + " FROM TimerItem WHERE timerId = ?", String.valueOf(id)).get(0);
    }

    /** The first shown view of a class under a root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
