/*
 * Runs the real app under Robolectric, through AndroidHost, and checks its alarm screens.
 * openEditor starts the app, leaves the tutorial and long-presses a timer. The helpers tap views
 * by id or by shown text, move wheels, swipe rows and scroll lists, and each one calls advance()
 * afterwards so the next step sees a settled screen. Results are read from the shown texts, the
 * check icons, the vibrator shadow, the newest MediaPlayer's state and data source, and the app's
 * SQLite database. Players are recorded as they are created, and their asset sources become
 * "asset@offset" strings so that playing() and asset() can be compared.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.ui.setting.widget.TimerPickView;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The alarm screens behind the editor's alarm row, from the app's start. A long press on
 * a main-screen timer opens its editor; the stopwatch's alarm row opens the alarm list, the other
 * timers' the alarm type screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmItemsTest {
    /**
     * Gives the application, the current activity, settling, the shown texts, the current
     * destination and whether the main screen shows.
     */
    private final AndroidHost host = new AndroidHost();
    /**
     * In creation order, so the last entry is the newest player, which playing() and the ringtone
     * test read.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Robolectric's MediaPlayer plays any source for 5 s; an asset is known by its offset in
        // the resource package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void resetDataSources() {
        // The file descriptor transform is static state, so it is cleared after each test.
        DataSource.reset();
    }

    @Test
    public void stopwatchAlarmListAddsAndSwipeDeletesAndIsSavedWithTheTimer() {
        long timerId = openEditor(TimerType.CountTime);
        tap(R.id.alarm_container);
        tap(R.id.add_button);
        // Moves the first new alarm one wheel row, to 1 second; the second alarm keeps the
        // picker's starting value.
        wheelDown(picker().binding.secondWheel);
        back();
        tap(R.id.add_button);
        back();
        assertEquals(2, list().getAdapter().getItemCount());

        // The assertions that follow show that row 1 held the alarm left at 0 seconds.
        swipeLeft(list().getChildAt(1));
        assertEquals(1, list().getAdapter().getItemCount());
        assertTrue(texts().contains("1秒"));
        assertFalse(texts().contains("0秒"));

        back();
        tap(text(R.string.done));
        // Done saves the timer and leaves the editor; this waits up to 50 passes for the main
        // screen before reading the database.
        for (int i = 0; i < 50 && !host.onMainScreen(); i++) {
            advance();
        }
        // The 1-second alarm is stored as 1000 under the timer's createTime, which openEditor
        // returned.
        assertEquals(List.of("1000"), query("SELECT targetValue FROM alarmSettings WHERE ownId = " + timerId));
    }

    @Test
    public void alarmEditTimeAndTypeComeBackToTheListAndReopenForEditing() {
        openEditor(TimerType.CountTime);
        tap(R.id.alarm_container);
        tap(R.id.add_button);
        wheelDown(picker().binding.secondWheel);
        // The picker's summary follows the wheel as soon as it stops.
        assertTrue(texts().contains("The alarm goes off at 1秒."));
        tap(text(R.string.alert));
        tap(text(R.string.vibrate));
        backWithDefaultDispatcherBusy();
        // The alarm list's rows are exactly the title, the alarm's time and its type, in this
        // order.
        assertEquals(List.of(text(R.string.alarm_items), "1秒", text(R.string.vibrate)), texts());

        // The reopened alarm shows its values, and its new time replaces the row.
        tap("1秒");
        // Reopening the alarm puts the wheel back on the row chosen before, item 1.
        assertEquals(1, picker().binding.secondWheel.getCurrentItem());
        assertTrue(texts().contains(text(R.string.vibrate)));
        wheelDown(picker().binding.secondWheel);
        back();
        assertEquals(List.of(text(R.string.alarm_items), "2秒", text(R.string.vibrate)), texts());
    }

    @Test
    public void alarmTypeVibrationPreviewsAndTakesRepeatTimes() {
        openEditor(TimerType.Default);
        tapAlarmRow();
        tap(text(R.string.ringtone));
        tap(text(R.string.vibrate));
        Vibrator vibrator = (Vibrator) host.application.getSystemService(Context.VIBRATOR_SERVICE);
        tap(R.id.play_button);
        // The play button toggles: the first tap starts the vibration and the second stops it.
        assertTrue(shadowOf(vibrator).isVibrating());
        tap(R.id.play_button);
        assertFalse(shadowOf(vibrator).isVibrating());

        tap(text(R.string.repeat));
        tap(times(3));
        assertTrue(texts().contains(times(3)));
        back();
        // Back returns to the editor's row with the chosen type as its name.
        assertEquals(text(R.string.vibrate), this.<TextView>view(R.id.alert_name).getText().toString());
    }

    @Test
    public void ringtoneListPreviewsTheSoundAndReturnsTheChoice() throws IOException {
        openEditor(TimerType.Default);
        tapAlarmRow();
        tap(text(R.string.ringtone));
        tap(text(R.string.ringtone));
        assertTrue(texts().containsAll(List.of("基础铃声", "Alarm", "Short Alarm", "Alarm clock")));
        // Before any choice, the list checks "Short Alarm" as the current sound.
        assertTrue(checked("Short Alarm", R.id.select_icon));

        scrollToEnd();
        // "Wolf" is only bound near the end of the list, so the list is scrolled there first.
        tap("Wolf");
        assertEquals(asset("wolf.mp3"), playing());
        assertTrue(checked("Wolf", R.id.select_icon));
        back();
        assertTrue(texts().contains("Wolf"));

        // The alarm type screen previews the chosen sound and stops it when left.
        tap(R.id.play_button);
        assertEquals(asset("wolf.mp3"), playing());
        back();
        // Leaving the screen puts the newest player back into IDLE.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(players.get(players.size() - 1)).getState());
        assertEquals("Wolf", this.<TextView>view(R.id.alert_name).getText().toString());
    }

    @Test
    public void repeatTimesScreenChecksTheStoredCount() {
        openEditor(TimerType.Default);
        tapAlarmRow();
        tap(text(R.string.repeat));
        // A new alarm starts with the no-repeat entry checked.
        assertTrue(checked(text(R.string.no_repeat), R.id.check_icon));
        tap(times(3));
        tap(text(R.string.repeat));
        assertTrue(checked(times(3), R.id.check_icon));
        assertFalse(checked(text(R.string.no_repeat), R.id.check_icon));
        scrollToEnd();
        // The non-stop entry sits at the end of the list.
        tap(text(R.string.non_stop));
        assertTrue(texts().contains(text(R.string.non_stop)));
        tap(text(R.string.repeat));
        scrollToEnd();
        assertTrue(checked(text(R.string.non_stop), R.id.check_icon));
        assertFalse(checked(times(3), R.id.check_icon));
    }

    @Test
    public void noAlarmHidesRepeatAndARingtoneAfterItStartsFromTheDefault() {
        openEditor(TimerType.Default);
        tapAlarmRow();
        tap(text(R.string.repeat));
        tap(times(3));
        tap(text(R.string.ringtone));
        tap(text(R.string.none));
        // With the "none" sound, the repeat row is no longer shown.
        assertFalse(view(R.id.repeat_container).isShown());

        tap(text(R.string.none));
        tap(text(R.string.ringtone));
        // Choosing a ringtone again after "none" starts from "Short Alarm", not from the earlier
        // choice.
        assertTrue(checked("Short Alarm", R.id.select_icon));
        back();
        assertTrue(texts().contains("Short Alarm"));
    }

    // ---- driving the app ----

    /** Starts the app and long-presses the first main-screen timer of this type; its id. */
    private long openEditor(TimerType type) {
        host.start();
        // A first start opens the tutorial once the panels have loaded; Back leaves it.
        TimerView view = null;
        // Up to 50 passes, each one advancing the app. Any screen that is not the main screen is
        // left with Back, and the loop stops once a timer of the type is found.
        for (int i = 0; i < 50 && view == null; i++) {
            advance();
            if (!host.onMainScreen()) {
                back();
            } else {
                view = timerView(host.activity.get().getWindow().getDecorView(), type);
            }
        }
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The advance between DOWN and UP moves the main looper's clock by 1000 ms, so the view's
        // delayed long-press check runs while the finger is still down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        advance();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        advance();
        // The message lists the shown texts when the editor did not open.
        assertEquals(texts().toString(), R.id.settingFragment, host.destination());
        // This createTime is the value the first test matches against alarmSettings.ownId.
        return view.getDrawable().itemWithAlarms.getTimerItem().getCreateTime();
    }

    /** Scrolls the editor to its alarm row and taps it. */
    private void tapAlarmRow() {
        // Up to 20 scrolls, until the alarm row is bound and can be found.
        for (int i = 0; i < 20 && view(R.id.alarm_container) == null; i++) {
            scrollToEnd();
        }
        tap(R.id.alarm_container);
    }

    private void scrollToEnd() {
        // Scrolls to the last adapter position.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        advance();
    }

    private void tap(int id) {
        tap(view(id));
    }

    /** Taps the shown text, topmost window first; a popup menu's row goes to its list. */
    private void tap(String text) {
        View found = null;
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window in the list is the topmost one, so a popup's text is found before the
        // same text in the activity behind it.
        for (int i = windows.size() - 1; i >= 0 && found == null; i--) {
            found = find(windows.get(i), text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts());
        }
        // Climbs to the nearest ancestor with a click listener, or stops at a row that sits
        // directly in an AdapterView, such as a popup menu list, whose rows react to item clicks
        // instead.
        while (!found.hasOnClickListeners() && !(found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        if (found.getParent() instanceof AdapterView) {
            AdapterView<?> menu = (AdapterView<?>) found.getParent();
            int position = menu.getPositionForView(found);
            // Passes the position and id the way a real item click does.
            menu.performItemClick(found, position, menu.getItemIdAtPosition(position));
            advance();
        } else {
            tap(found);
        }
    }

    private void tap(View view) {
        view.performClick();
        advance();
    }

    private void back() {
        host.activity.get().onBackPressed();
        advance();
    }

    /**
     * Goes back while every worker of the default dispatcher is held, so the list lays out its rows
     * before the background work that Back queued runs; then lets it run.
     */
    private void backWithDefaultDispatcherBusy() {
        CountDownLatch held = new CountDownLatch(1);
        // The held tasks queue ahead of the app's, as many as the dispatcher runs at once (its core
        // pool size: the processors, at least 2).
        for (int i = 0; i < Math.max(2, Runtime.getRuntime().availableProcessors()); i++) {
            Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        host.activity.get().onBackPressed();
        // The main looper runs while every worker is blocked, so the list lays out its rows first.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Releases the workers; advance() then lets the queued work finish and its results reach
        // the screen.
        held.countDown();
        advance();
    }

    /** Lets a second pass, so frames lay out and delayed work runs. */
    private void advance() {
        // Settles again after idling, since idling can post more work.
        host.settle();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        host.settle();
    }

    /** Taps the row below a wheel's centre and waits until the wheel has scrolled there. */
    private void wheelDown(WheelView wheel) {
        // One row down from the current item, for example 0 becomes 1.
        int target = wheel.getCurrentItem() + 1;
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        // One item height below the centre is the row just below the selected one.
        float y = wheel.getHeight() / 2f + wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The wheel scrolls on its own thread and reports through the main looper.
        for (int i = 0; i < 100 && wheel.getCurrentItem() != target; i++) {
            host.settle();
        }
        advance();
    }

    /** Drags a list row leftwards across its list, as a swipe. */
    private void swipeLeft(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        long t = SystemClock.uptimeMillis();
        // Starts 10 px from the right edge, and each of the 10 moves goes one tenth of the width
        // further left. With a width of 1000 the moves run 890, 790 and so on down to -10, then
        // the finger is lifted at 0.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move is 16 ms later than the last, in both the looper clock and the event time.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE,
                    width - 10 - i * width / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, y, 0));
        // Three passes let the swipe animation and the row's removal finish.
        for (int i = 0; i < 3; i++) {
            advance();
        }
    }

    // ---- reading the app ----

    /** Whether the row showing this text shows its check icon. */
    private boolean checked(String text, int iconId) {
        View row = find(host.activity.get().getWindow().getDecorView(), text);
        // Climbs from the text to the first ancestor that contains the icon, which is the text's
        // row.
        while (row.findViewById(iconId) == null) {
            row = (View) row.getParent();
        }
        // isShown is false when the icon or any of its ancestors is hidden.
        return row.findViewById(iconId).isShown();
    }

    private List<String> texts() {
        return host.visibleTexts();
    }

    private String times(int count) {
        // The repeat label formatted with the count, in the same form the app shows.
        return host.application.getString(R.string.repeat_time_format, count);
    }

    private String text(int resId) {
        return host.application.getString(resId);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Searches the current activity; it returns null when no such view is there, which
        // tapAlarmRow relies on.
        return (T) host.activity.get().findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.recycler_view);
    }

    private TimerPickView picker() {
        return view(R.id.timer_picker_view);
    }

    /** The asset the last started player plays, as its offset in the package. */
    private DataSource playing() {
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        return shadowOf(player).getDataSource();
    }

    private DataSource asset(String path) throws IOException {
        // Builds its key in the same "asset@" + offset form as the transform set in recordPlayers,
        // so the two data sources compare equal.
        return DataSource.toDataSource("asset@" + host.application.getAssets().openFd(path).getStartOffset());
    }

    private List<String> query(String sql) {
        List<String> rows = new ArrayList<>();
        // Opens the app's database file read-only and returns column 0 of each row as text, so
        // 1000 becomes "1000".
        String path = host.application.getDatabasePath("timer_database").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews. contentEquals compares the CharSequence's characters, so
        // styled text matches too.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first in child order and returns the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TimerView timerView(View view, TimerType type) {
        // Views whose drawable is null are skipped, so only bound timers count.
        if (view instanceof TimerView && ((TimerView) view).getDrawable() != null
                && ((TimerView) view).getDrawable().itemWithAlarms.getTimerItem().getType() == type) {
            return (TimerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TimerView found = timerView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
