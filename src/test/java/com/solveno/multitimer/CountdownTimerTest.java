/*
 * Runs a DefaultTimer built by TimerItemFactory on Robolectric's main looper and checks the exact
 * order of what it reports. The timer counts 3000 ms, and its ticks start at 3000. A stub
 * AlarmController and the Recorder listener both append to one list, so alarm checks and listener
 * callbacks can be compared in a single sequence. run() advances the looper clock one second at a
 * time and drains the pending work after each step. The five paused seconds add no events, and the
 * remaining time resumes at 2000.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.media.AlarmController;
import app.timer.contract.TimerController;
import app.timer.factory.Duration;
import app.timer.factory.TimerItemFactory;

import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.util.timer.DefaultTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A countdown timer driven through its TimerController on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    /**
     * Both the alarm stub and the Recorder append here, so "alarm 0" falls between the last tick
     * and "completed" in one list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void countdownStartsPausesResumesAndCompletes() {
        AlarmController alarm = new AlarmController() {
            @Override public void checkAlarmTime(long value) { events.add("alarm " + value); }
            @Override public void stopAlarm() { }
            @Override public void silence() { }
            @Override public void reset() { }
        };
        TimerController timer = new DefaultTimer(TimerItemFactory.createDefaultTimer(
                new TimerItemFactory(RuntimeEnvironment.getApplication()), 1, 2, 3000, 0, 0, "", null,
                RingToneItem.NONE, 80), alarm, null);
        timer.addListener(new Recorder());
        // run(1000) records "started" and "tick 3000" before the clock moves, then "tick 2000"
        // after one second.
        timer.start(0);
        run(1000);
        timer.pause();
        run(5000);
        timer.start(0);
        // Two more seconds take the count from 2000 down to 0, ending with the alarm check and
        // completion.
        run(2000);
        assertEquals(Arrays.asList("started", "tick 3000", "tick 2000", "paused 2000", "started",
                "tick 2000", "tick 1000", "alarm 0", "completed"), events);
    }

    /** Runs the looper clock a second at a time, letting each tick's work finish. */
    private static void run(long millis) {
        // done includes 0 and millis itself, so run(n) idles once at the current time and then
        // advances n/1000 whole seconds.
        for (long done = 0; done <= millis; done += 1000) {
            if (done > 0) {
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            }
            // Idles the looper again for as long as TimersTest.busy() reports work, so a tick's
            // follow-up tasks are done before the next second.
            do {
                shadowOf(Looper.getMainLooper()).idle();
            } while (TimersTest.busy());
        }
    }

    /**
     * Each callback appends a fixed tag; ticks and pauses also add the remaining time in
     * milliseconds.
     */
    private final class Recorder implements TimerController.TimerListener {
        @Override public void onStarted(TimerItem item) { events.add("started"); }
        @Override public void onTick(TimerItem item, Duration left) { events.add("tick " + left.toMillis()); }
        @Override public void onPaused(TimerItem item, Duration left) { events.add("paused " + left.toMillis()); }
        @Override public void onCompleted(TimerItem item) { events.add("completed"); }
        @Override public void onStopped(TimerItem item, Duration left) { events.add("stopped"); }
        @Override public void onOvertime(TimerItem item) { events.add("overtime"); }
    }
}
