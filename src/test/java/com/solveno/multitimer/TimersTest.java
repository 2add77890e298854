/*
 * Runs each kind of timer from the main screen under Robolectric and checks what the app does as
 * the clock moves. It reads states and values from each TimerView's item, the controllers in
 * TimerService's timerList, the players in its media pool, notifications and rows in the app's
 * SQLite file. Tests tap views with touch events and then move the main looper's clock with
 * advance or fastForward. Both end in settle, so background and main-looper work has caught up
 * before an assertion. The @Before step counts started sounds and opens the app; open can run
 * again to start it anew, and every helper reads the host it leaves.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import app.base.widget.dialog.NumberPickerDialog;
import app.media.MediaPlayPool;
import app.media.RepeatedMediaPlayer;
import app.service.notification.RepeatNotification;
import app.timer.contract.TimerController;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CommonSetting;
import com.solveno.multitimer.model.TimeSetting;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.model.TomatoSetting;
import com.solveno.multitimer.model.TomatoState;
import com.solveno.multitimer.service.TimerService;
import com.solveno.multitimer.ui.panel.PanelFragment;
import com.solveno.multitimer.ui.widget.timerView.TimerView;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;
import com.solveno.multitimer.util.timer.DefaultTimer;
import com.solveno.multitimer.util.timer.TimerState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNumberPicker;

/**
 * Running timers from the main screen: each job starts with a tap on the timer's
 * view; TimerService runs the timers on the looper clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The timers, the service and the timer views read the wall clock; instrumented, they read the
// looper clock's.
@Config(instrumentedPackages = {"com.solveno.multitimer.util", "com.solveno.multitimer.service",
        "com.solveno.multitimer.ui.widget.timerView"})
public class TimersTest {
    // Replaced by each call to open, so after a restart every helper reads the new host, its
    // activity and its service.
    private AndroidHost host;
    /** How many sounds the app has started. */
    private final AtomicInteger sounds = new AtomicInteger();

    @Before
    public void startApp() {
        // Robolectric's MediaPlayer plays any data source as a one-minute sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Robolectric asks this provider for each data source set on a player, so the count
            // grows once per sound the app sets up; tests read it after each alarm.
            sounds.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // Opened after the provider is set, so any sound set up during start is counted too.
        open();
    }

    /** Starts the app and leaves the first-run screens for the main screen, as a user does. */
    private void open() {
        // A new AndroidHost each time, so a second call starts a fresh activity and service that
        // read the database the earlier run wrote.
        host = new AndroidHost();
        host.start();
        // At most three Backs: a first start shows the tutorial and then the pre-setting guide
        // before the main screen.
        for (int i = 0; i < 3 && !host.onMainScreen(); i++) {
            host.activity.get().onBackPressed();
            host.settle();
        }
        // The grid is laid out once the panel's timers are loaded.
        for (int i = 0; i < 100 && find(host.activity.get().getWindow().getDecorView(), view -> view.getWidth() > 0) == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            settle();
        }
        // Frames (and the animations they run) come only as the clock is advanced, so drawing
        // never moves the timers' clock on its own.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void countdownStartsPausesResumesRingsAndStops() throws Exception {
        // Vibration and the LED signal are turned on, and camera "0" is added so the alarm has a
        // torch to light. The stock countdown runs 120000 ms, so it holds 115000 after 5000 ms.
        host.service.get().preferenceStorage.setVibrateEnabled(true);
        host.service.get().preferenceStorage.setLedSignalEnabled(true);
        CameraManager cameras = (CameraManager) host.application.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        TimerView view = view(TimerType.Default);
        tap(view);
        advance(5000);
        assertState(view, TimerState.Active, 115000);
        // A second tap pauses, and the value must not move while the clock runs 3000 ms.
        tap(view);
        advance(3000);
        assertState(view, TimerState.Paused, 115000);
        assertTimeLeftOfItsLabel(view);
        tap(view);
        advance(115000);
        // Running exactly the remaining 115000 ms ends the run at 0.
        assertState(view, TimerState.Completed, 0);
        assertEquals("complete", view.getDrawable().getStateMachine().currentStage.toString());
        assertTrue("the alarm sound plays", player(view).getMediaPlayer().isPlaying());
        AudioManager audio = (AudioManager) host.application.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull("the alarm takes the audio focus", shadowOf(audio).getLastAudioFocusRequest());
        assertTrue("the alarm vibrates", shadowOf(vibrator()).isVibrating());
        assertTrue("the flashlight is on", shadowOf(cameras).getTorchMode("0"));
        // A tap on a completed countdown stops it and restores its full 120000; it must also
        // release the sound, the audio focus and the torch.
        tap(view);
        assertState(view, TimerState.Stopped, 120000);
        assertFalse("stop silences the alarm", player(view).getMediaPlayer().isPlaying());
        assertNotNull("stop gives the audio focus back", shadowOf(audio).getLastAbandonedAudioFocusRequest());
        assertFalse("stop puts the flashlight out", shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void countdownRepeatsAndCountsOvertime() throws Exception {
        // Both copies run 3000 ms: the first repeats and the second counts overtime. Each save
        // rebuilds the grid's views, so views are looked up again by id afterwards.
        long repeatedId = addTimer(TimerType.Default, item -> setTime(item, 3000, true, false));
        TimerView overtime = view(addTimer(TimerType.Default, item -> setTime(item, 3000, false, true)));
        TimerView repeated = view(repeatedId);
        tap(repeated);
        tap(overtime);
        // At 3000 ms both reach their end; the repeated one rings and starts over, staying Active.
        advance(3000);
        assertTrue("the repeated timer rang", player(repeated).getMediaPlayer().isPlaying());
        assertEquals(TimerState.Active, item(repeated).getTimerStateItem().getState());
        advance(1000);
        // One second into its second round: 3000 − 1000 = 2000 left.
        assertState(repeated, TimerState.Active, 2000);
        assertEquals(TimerState.Overtime, item(overtime).getTimerStateItem().getState());
        assertEquals("overtime", overtime.getDrawable().getStateMachine().currentStage.toString());
        // 3000 + 1000 + 4000 = 8000 ms since the start, so the overtime timer is 5000 ms past its
        // end, and getRemainingTime reports that as 5000.
        advance(4000);
        assertEquals(5000, ((DefaultTimer) controller(overtime)).getRemainingTime().toMillis());
        tap(overtime);
        // Stopping an overtime run resets it to its set 3000.
        assertState(overtime, TimerState.Stopped, 3000);
    }

    @Test
    public void oneShotAsksForANewTimeAfterItsRun() {
        TimerView view = view(TimerType.OneShot);
        // A one-shot timer's tap opens the number picker dialog, which pickSeconds reads as the
        // latest dialog.
        tap(view);
        pickSeconds(5);
        assertEquals(TimerState.Active, item(view).getTimerStateItem().getState());
        advance(5000);
        assertState(view, TimerState.Completed, 0);
        // Unlike the countdown, stopping a completed one-shot leaves its value at 0. The next tap
        // asks for a time again, here 2 s, so 1000 ms remain after one second.
        tap(view);
        assertState(view, TimerState.Stopped, 0);
        tap(view);
        pickSeconds(2);
        advance(1000);
        assertState(view, TimerState.Active, 1000);
    }

    @Test
    public void stopwatchCountsUpAndRingsAtItsMarks() throws Exception {
        TimerView view = view(addTimer(TimerType.CountTime, item -> {
            // The marks reuse the ring tone of the stock countdown's first alarm. Two marks are
            // given out of order, at 5000 and 2000 ms, with distinct ids id + 1 and id + 2.
            AlarmItem ring = host.service.get().timerList.get(view(TimerType.Default).getDrawable()
                    .getTimerItem().getCreateTime()).getTimerWithAlarms().getAlarmItems().get(0);
            long id = item.getTimerItem().getCreateTime();
            item.setAlarmItems(Arrays.asList(AlarmItem.Companion.create(id, ring.getRingToneItem(), 1, 5000L, id + 1),
                    AlarmItem.Companion.create(id, ring.getRingToneItem(), 1, 2000L, id + 2)));
        }));
        tap(view);
        advance(1000);
        // No mark comes before 2000 ms, so the count stays 0; it turns 1 at 2000 and 2 at 5000.
        assertEquals(0, sounds.get());
        advance(1000);
        assertEquals(1, sounds.get());
        assertTrue("the first mark rings", player(view).getMediaPlayer().isPlaying());
        advance(3000);
        assertEquals(2, sounds.get());
        // Pausing at 5000 ms leaves the counted time in the setting item's getMillsInFuture.
        tap(view);
        assertEquals(TimerState.Paused, item(view).getTimerStateItem().getState());
        assertEquals(5000, item(view).getSettingItem().getMillsInFuture());
    }

    @Test
    public void tomatoAlternatesWorkAndBreaksAndATapEndsABreak() throws Exception {
        TimerView view = view(addTimer(TimerType.Tomato, item -> {
            // With these settings the phases run work 5000, break 2000, work 5000, break 4000.
            // Each phase ends Paused holding the next phase's length, and a tap starts it.
            item.getTimerItem().setTomatoSetting(new TomatoSetting(5000, 2000, 4000, 2, 1, TomatoState.Stopped));
            setTime(item, 5000, false, false);
        }));
        tap(view);
        advance(5000);
        assertTomato(view, TomatoState.BreakPrepared, 1, 2000);
        // One alarm rings at the end of the first work phase.
        assertEquals(1, sounds.get());
        tap(view);
        advance(2000);
        // The 2000 ms break ends on its own and rings the second sound, and round 2's work waits.
        assertTomato(view, TomatoState.WorkPrepared, 2, 5000);
        tap(view);
        advance(5000);
        // After round 2's work the break waits at 4000 instead of 2000; this is the third sound.
        assertTomato(view, TomatoState.BreakPrepared, 2, 4000);
        tap(view);
        advance(1000);
        assertEquals("breakActive", view.getDrawable().getStateMachine().currentStage.toString());
        // A tap 1000 ms into the break ends it at once: round 3's work waits and the count stays
        // at 3.
        tap(view);
        assertTomato(view, TomatoState.WorkPrepared, 3, 5000);
        assertEquals("a break ended early rings no alarm", 3, sounds.get());
    }

    @Test
    public void compositeAndStepTimersRunTheirStepsInOrder() throws Exception {
        TimerView composite = view(TimerType.Composite);
        tap(composite);
        // A composite rings as each step starts, so the first tap already counts one sound.
        assertEquals("the first step rings at its start", 1, sounds.get());
        long first = item(composite).getCompositeSetting().getTimerList().get(0).time;
        // Running the first step's time moves to index 1, still Active, and rings a second sound.
        advance(first);
        assertEquals(1, item(composite).getCompositeSetting().getActiveTimerIndex());
        assertEquals(TimerState.Active, item(composite).getTimerStateItem().getState());
        assertEquals("the second step rings at its start", 2, sounds.get());
        tap(composite);
        assertEquals(TimerState.Paused, item(composite).getTimerStateItem().getState());

        TimerView step = view(TimerType.CompositeStep);
        tap(step);
        // A step timer rings at a step's end instead, so its start adds nothing and the count
        // stays 2.
        assertEquals("a step timer rings at a step's end", 2, sounds.get());
        // At the first step's end the timer moves to index 1 and waits Paused with the second
        // step's full time until the next tap; the third sound rang.
        fastForward(item(step).getCompositeSetting().getTimerList().get(0).time);
        assertEquals(1, item(step).getCompositeSetting().getActiveTimerIndex());
        assertState(step, TimerState.Paused, item(step).getCompositeSetting().getTimerList().get(1).time);
        assertEquals(3, sounds.get());
        tap(step);
        advance(1000);
        assertEquals(TimerState.Active, item(step).getTimerStateItem().getState());
    }

    @Test
    public void serviceRunsInTheForegroundKeepsTimersWithoutTheScreenAndRestoresThem() throws Exception {
        // The service is already in the foreground once the app has opened.
        Notification foreground = shadowOf(host.service.get()).getLastForegroundNotification();
        assertNotNull(foreground);
        TimerView countdown = view(TimerType.Default);
        long countdownId = item(countdown).getCreateTime();
        tap(countdown);
        // 2000 ms and then a pause leave the countdown at 120000 − 2000 = 118000.
        advance(2000);
        tap(countdown);
        tap(view(TimerType.Tomato));
        // The controller is taken while the screen exists; it goes on running in the service after
        // the activity is gone.
        TimerController tomato = controller(view(TimerType.Tomato));
        // The screen goes away and Android unbinds its last client from the service.
        host.activity.pause().stop().destroy();
        host.service.get().onUnbind(new Intent(host.application, TimerService.class));
        advance(10000);
        // With no screen the tomato has still run the 10 seconds, and the service has neither
        // stopped itself nor left the foreground.
        assertEquals(1490000, tomato.getTimerWithAlarms().getTimerItem().getTimerStateItem().getValue());
        assertFalse(shadowOf(host.service.get()).isStoppedBySelf());
        assertFalse(shadowOf(host.service.get()).isForegroundStopped());
        // stored joins the row's columns with "|": the Paused state's value, then 118000.
        assertEquals(TimerState.Paused.value + "|118000", stored(countdownId));

        // A new process starts with no controllers and finds the saved states in the database.
        host.service.get().timerList.values().forEach(TimerController::dispose);
        host.service.get().timerList.clear();
        host.service.destroy();
        open();
        // The restored countdown is Paused at 118000 and resumes from there: 3000 ms later it
        // holds 115000.
        assertState(view(TimerType.Default), TimerState.Paused, 118000);
        tap(view(TimerType.Default));
        advance(3000);
        assertState(view(TimerType.Default), TimerState.Active, 115000);
    }

    @Test
    public void aStartAfterAKillShowsTheRunningTimersReset() {
        // The id is kept because open replaces every view.
        long stopwatch = item(view(TimerType.CountTime)).getCreateTime();
        tap(view(stopwatch));
        advance(2000);
        // The process is killed, so nothing of it runs on: no destroy, an empty service and a
        // store that has not yet checked for an abnormal exit. Then the app starts again.
        host.service.get().timerList.values().forEach(TimerController::dispose);
        host.service.get().timerList.clear();
        host.service.get().dataSource.setDataFixed(false);
        open();
        // Both the view's item and the new controller see the stopwatch Stopped, not running.
        assertEquals(TimerState.Stopped, item(view(stopwatch)).getTimerStateItem().getState());
        assertEquals(TimerState.Stopped, controller(view(stopwatch)).getTimerWithAlarms().getTimerItem()
                .getTimerStateItem().getState());
        // The service's notification counts the running timers: the countdown alone.
        tap(view(TimerType.Default));
        NotificationManager manager = (NotificationManager) host.application.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification is read by id Integer.MIN_VALUE. Its count must be 1: the
        // countdown just started, not the reset stopwatch.
        Notification foreground = shadowOf(manager).getNotification(Integer.MIN_VALUE);
        assertEquals(host.application.getString(R.string.foreground_service_notification_content, 1),
                foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void alarmNotificationActionsReachTheTimers() throws Exception {
        // This copy runs 2000 ms without repeating; the second copy is added unchanged and edited
        // below.
        long onceId = addTimer(TimerType.Default, item -> setTime(item, 2000, false, false));
        long repeatedId = addTimer(TimerType.Default, item -> { });
        // The copy renamed and set to repeat in the editor; the grid hands the saved timer to its
        // controller.
        TimerItemWithAlarmItemList eggs = view(repeatedId).getDrawable().itemWithAlarms
                .copy(item(view(repeatedId)).getPanelCreateTime(), repeatedId);
        eggs.getTimerItem().setCommonSetting(new CommonSetting("Eggs", eggs.getTimerItem().getCommonSetting().getIcon()));
        setTime(eggs, 2000, true, false);
        save(eggs);
        // Views are looked up after the save, because it rebuilds the grid.
        TimerView repeated = view(repeatedId);
        TimerView once = view(onceId);
        TimerView step = view(TimerType.CompositeStep);
        tap(once);
        tap(repeated);
        tap(step);
        // Alarm notifications are for an app out of sight.
        host.activity.pause().stop();
        // All three run 2000 ms; the two countdowns ring with the app out of sight, so each posts
        // an alarm notification.
        advance(2000);
        assertEquals("Eggs", notification(repeated).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Time: 2秒", notification(repeated).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // "Got it" silences the repeating timer but leaves it Active for its next round; "stop
        // repeat" then stops it.
        action(notification(repeated), R.string.got_it);
        assertFalse("silence", player(repeated).getMediaPlayer().isPlaying());
        assertEquals(TimerState.Active, item(repeated).getTimerStateItem().getState());
        action(notification(repeated), R.string.stopRepeat);
        assertEquals(TimerState.Stopped, item(repeated).getTimerStateItem().getState());
        // "One more" silences the one-off timer and runs it again from 2000: 1000 ms later 1000
        // remain, and at 2000 it rings again.
        action(notification(once), R.string.repeat_one_more);
        assertFalse("once more silences", player(once).getMediaPlayer().isPlaying());
        advance(1000);
        assertState(once, TimerState.Active, 1000);
        advance(1000);
        action(notification(once), R.string.got_it);
        // "Got it" on a run that does not repeat stops it at its full 2000 and removes its
        // notifications, so notification finds none.
        assertState(once, TimerState.Stopped, 2000);
        assertEquals("stop closes the timer's notifications", null, notification(once));
        // No notification shows the reset button; its intent is built with every notification.
        deliver(new RepeatNotification(host.application, item(once), controller(once).getTimerWithAlarms()
                .getAlarmItems().get(0)).pauseIntent);
        assertEquals("reset", TimerState.Active, item(once).getTimerStateItem().getState());

        // Each pass runs to the end of the current step, whose state value holds the time left,
        // and continues with the next. After two passes, the third step's end completes the run.
        for (int i = 0; i < 2; i++) {
            fastForward(item(step).getTimerStateItem().getValue());
            action(notification(step), R.string.continue_next_timer);
        }
        fastForward(item(step).getTimerStateItem().getValue());
        assertEquals(TimerState.Completed, item(step).getTimerStateItem().getState());
        // Starting from the beginning sets index 0 and runs again.
        action(notification(step), R.string.start_timer_from_beginning);
        assertEquals(0, item(step).getCompositeSetting().getActiveTimerIndex());
        assertEquals(TimerState.Active, item(step).getTimerStateItem().getState());
    }

    @Test
    public void eachRunWritesItsTimerLog() throws Exception {
        TimerView view = view(TimerType.Default);
        tap(view);
        advance(5000);
        tap(view);
        // Columns: 1 start, 2 pause, 3 stop, 4 working duration. After a pause, pause − start is
        // 5000 and 5000 ms were worked.
        String[] paused = logs().get(0).split("\\|");
        assertEquals(5000, Long.parseLong(paused[2]) - Long.parseLong(paused[1]));
        assertEquals("5000", paused[4]);
        advance(3000);
        tap(view);
        advance(115000);
        tap(view);
        // Resuming and stopping update the same row instead of adding one. The pause goes back to
        // 0, and stop − start = 5000 + 3000 + 115000 = 123000 including the pause. Working time is
        // 120000, without the pause.
        String[] stopped = logs().get(0).split("\\|");
        assertEquals(1, logs().size());
        assertEquals(String.valueOf(item(view).getCreateTime()), stopped[0]);
        assertEquals("0", stopped[2]);
        assertEquals(123000, Long.parseLong(stopped[3]) - Long.parseLong(stopped[1]));
        assertEquals("120000", stopped[4]);

        TimerView tomato = view(addTimer(TimerType.Tomato, item -> {
            // This tomato has four rounds; work 5000, break 2000 and work 5000 all run before the
            // app goes out of sight.
            item.getTimerItem().setTomatoSetting(new TomatoSetting(5000, 2000, 4000, 4, 1, TomatoState.Stopped));
            setTime(item, 5000, false, false);
        }));
        tap(tomato);
        advance(5000);
        tap(tomato);
        advance(2000);
        tap(tomato);
        host.activity.pause().stop();
        advance(5000);
        // "Reset" from the alarm notification stops the tomato; the first log row whose timerId
        // prefix matches it holds a tomato count of 1.
        action(notification(tomato), R.string.reset_timer);
        assertEquals(TomatoState.Stopped, item(tomato).getTomatoSetting().getCurrentState());
        assertEquals("1", logs().stream().filter(row -> row.startsWith(item(tomato).getCreateTime() + "|"))
                .findFirst().get().split("\\|")[5]);
    }

    // ---- helpers ----

    private TimerView view(TimerType type) {
        // The first match in view-tree order, so with several timers of one type it is the first
        // found on the decor view; null if none.
        return find(host.activity.get().getWindow().getDecorView(), view -> item(view).getType() == type);
    }

    private TimerView view(long createTime) {
        // The service's timerList uses the same createTime as its key.
        return find(host.activity.get().getWindow().getDecorView(), view -> item(view).getCreateTime() == createTime);
    }

    private static TimerView find(View view, java.util.function.Predicate<TimerView> test) {
        // TimerViews without a drawable are skipped, because the predicates read item(view)
        // through it.
        if (view instanceof TimerView && ((TimerView) view).getDrawable() != null && test.test((TimerView) view)) {
            return (TimerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TimerView found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds a timer through the panel's view model: a copy of the stock timer of that type, set up
     * by `settings`, is saved to the current panel and the grid reloads (its views are built
     * anew); returns the new timer's id.
     */
    private long addTimer(TimerType type, Consumer<TimerItemWithAlarmItemList> settings) {
        // The copy takes the current panel from the shown stock timer's item and uses the current
        // time as its id (createTime).
        TimerItemWithAlarmItemList stock = view(type).getDrawable().itemWithAlarms;
        long createTime = System.currentTimeMillis();
        TimerItemWithAlarmItemList item = stock.copy(item(view(type)).getPanelCreateTime(), createTime);
        settings.accept(item);
        // save rebuilds the grid, so callers look views up by the returned id.
        save(item);
        return createTime;
    }

    /**
     * Saves a timer to the current panel as the editor does, and the grid reloads: it hands every
     * loaded timer to the service.
     */
    private void save(TimerItemWithAlarmItemList item) {
        // Searched through nested fragment managers; only a resumed PanelFragment counts, and null
        // is returned if none is found.
        PanelFragment panel = panel(host.activity.get().getSupportFragmentManager().getFragments());
        panel.getMainFragmentViewModel().saveTimerItemWithAlarmItemList(item);
        settle();
        // After the save, reloading the current panel hands every loaded timer to the service; 100
        // ms of looper time lets posted UI work finish.
        panel.getMainFragmentViewModel().updateTimerData(panel.getMainFragmentViewModel().getCurrentPanel());
        settle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
    }

    private static PanelFragment panel(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof PanelFragment && fragment.isResumed()) {
                return (PanelFragment) fragment;
            }
            PanelFragment child = panel(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void setTime(TimerItemWithAlarmItemList item, long millis, boolean repeated, boolean overtime) {
        TimeSetting setting = item.getTimerItem().getSettingItem();
        // The new TimeSetting keeps colour and format and takes the time and the repeat and
        // overtime flags. The state value gets the same time, so the timer starts from it.
        item.getTimerItem().setSettingItem(new TimeSetting(setting.getPrimaryColor(), setting.getTimeFormat(),
                millis, repeated, overtime));
        item.getTimerItem().getTimerStateItem().setValue(millis);
    }

    /** A finger down and up in the middle of the view. */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Both events go straight to the view with no looper time between; the up's event time, 50
        // ms after the down, makes a short tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Turns the number picker's seconds wheel as a finger does, then confirms. */
    private void pickSeconds(int seconds) {
        NumberPickerDialog dialog = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker wheel = dialog.findViewById(R.id.second_picker);
        // setValue does not call the change listener, so the listener the dialog set is called by
        // hand, as turning the wheel would.
        wheel.setValue(seconds);
        ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, 0, seconds);
        dialog.findViewById(R.id.confirm).performClick();
        settle();
    }

    /** Settles the host until no coroutine or database worker has work in hand. */
    private void settle() {
        // Settles at least once, and again while busy reports work, because one step's work may
        // queue more.
        do {
            host.settle();
        } while (busy());
    }

    /**
     * Whether a coroutine or database worker has work in hand or queued, or the main looper has
     * tasks due.
     */
    static boolean busy() {
        return AndroidHost.backgroundBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the clock forward a second at a time, letting each tick's work finish. */
    private void advance(long millis) {
        for (long done = 0; done < millis; done += 1000) {
            // Steps of at most 1000 ms, the last one shorter: 2500 runs as 1000, 1000, 500. Each
            // step is followed by settle, so the work due at each second runs before time goes on.
            ShadowLooper.idleMainLooper(Math.min(1000, millis - done), TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /** Jumps the clock to two seconds before `millis`, then runs the rest a second at a time. */
    private void fastForward(long millis) {
        // For 10000 this jumps 8000 at once, then runs the last 2000 in one-second steps, so the
        // run's end is reached through advance.
        ShadowLooper.idleMainLooper(millis - 2000, TimeUnit.MILLISECONDS);
        settle();
        advance(2000);
    }

    private static TimerItem item(TimerView view) {
        return view.getDrawable().getTimerItem();
    }

    private TimerController controller(TimerView view) {
        // Controllers are keyed by the timer's createTime; the result is null when the service has
        // no controller for it.
        return host.service.get().timerList.get(item(view).getCreateTime());
    }

    private static void assertState(TimerView view, TimerState state, long value) {
        assertEquals(state, item(view).getTimerStateItem().getState());
        assertEquals(value, item(view).getTimerStateItem().getValue());
    }

    private static void assertTomato(TimerView view, TomatoState state, int round, long next) {
        assertEquals(state, item(view).getTomatoSetting().getCurrentState());
        assertEquals(round, item(view).getTomatoSetting().getCurrentRound());
        assertState(view, TimerState.Paused, next);
    }

    /** A paused timer draws its time once, left of the line and the PAUSE label. */
    private static void assertTimeLeftOfItsLabel(TimerView view) throws Exception {
        // The private fields contentDrawable and textPathFactory are read by reflection; renaming
        // either makes the test fail with NoSuchFieldException.
        Field content = view.getDrawable().getClass().getDeclaredField("contentDrawable");
        content.setAccessible(true);
        Object drawable = content.get(view.getDrawable());
        Field factoryField = drawable.getClass().getDeclaredField("textPathFactory");
        factoryField.setAccessible(true);
        StateTextPathFactory factory = (StateTextPathFactory) factoryField.get(drawable);
        RectF time = new RectF();
        RectF label = new RectF();
        // Both paths are built from the same time content, and the time's right edge must lie left
        // of the label's left edge.
        factory.createPath(factory.timeContent).computeBounds(time, true);
        factory.buildPath(factory.timeContent).computeBounds(label, true);
        assertTrue(time + " ends before " + label, time.right < label.left);
    }

    @SuppressWarnings("unchecked")
    private RepeatedMediaPlayer player(TimerView view) throws Exception {
        // MediaPlayPool's private players map is keyed by timer createTime; the result is null
        // when no player was made for the timer.
        Field players = MediaPlayPool.class.getDeclaredField("players");
        players.setAccessible(true);
        return ((Map<Long, RepeatedMediaPlayer>) players.get(host.service.get().mediaPlayPool))
                .get(item(view).getCreateTime());
    }

    private Vibrator vibrator() {
        return (Vibrator) host.application.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The newest alarm notification of a timer, or null. */
    private Notification notification(TimerView view) {
        NotificationManager manager = (NotificationManager) host.application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification newest = null;
        // Notifications without actions are skipped, and the timer is read from the TIMER_ITEM_KEY
        // extra of the first action's intent. Among a timer's notifications the latest when wins,
        // and on a tie the later one in the list.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            TimerItem item = notification.actions == null ? null : shadowOf(notification.actions[0].actionIntent)
                    .getSavedIntent().getParcelableExtra("TIMER_ITEM_KEY");
            if (item != null && item.getCreateTime() == item(view).getCreateTime()
                    && (newest == null || notification.when >= newest.when)) {
                newest = notification;
            }
        }
        return newest;
    }

    /**
     * Presses the notification's button with that title. Android hands such an explicit broadcast
     * to a new instance of the receiver the manifest declares for it, and to no receiver registered
     * at run time (Robolectric would also hand it to TimerService's registered one).
     */
    private void action(Notification notification, int title) throws Exception {
        for (Notification.Action action : notification.actions) {
            // Matched against the resource string, and the first action with that title is
            // pressed.
            if (action.title.toString().equals(host.application.getString(title))) {
                deliver(action.actionIntent);
                return;
            }
        }
        throw new AssertionError("no action " + host.application.getString(title));
    }

    private void deliver(PendingIntent broadcast) throws Exception {
        Intent intent = shadowOf(broadcast).getSavedIntent();
        // Exactly one manifest receiver must match. It is made with its no-argument constructor
        // and given the application as context, and settle lets the work it starts finish.
        List<ResolveInfo> receivers = host.application.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onReceive(host.application, intent);
        settle();
    }

    /** The state and value the database holds for a timer. */
    private String stored(long createTime) {
        // Rows are joined with "," and columns with "|", so one stored timer reads as state|value.
        return String.join(",", query("SELECT timerState, timerStateValue FROM TimerItem WHERE timerId = ?",
                String.valueOf(createTime)));
    }

    /** The stored timer logs: timerId, start, pause, stop times, working duration, tomato count. */
    private List<String> logs() {
        return query("SELECT timerId, startTime, pauseTime, stopTime, workingDuration, tomatoCount FROM TimerLog");
    }

    private List<String> query(String sql, String... args) {
        // Opens the app's database file read-only next to the app's own connection. Each column is
        // read as a string, and String.join writes a null as "null".
        String path = host.application.getDatabasePath("timer_database").getPath();
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(String.join("|", row));
            }
        } finally {
            // try-with-resources closes the cursor first, then finally closes the database, even
            // when the query throws.
            db.close();
        }
        return rows;
    }
}
