/*
 * Base for a repeating on/off signal that casts itself to FlashlightController. startRepeating
 * turns the light on and queues message 1 for RepeatHandlerCallback. That callback schedules
 * further starts until repeatTimes is reached or, for a negative count, until initialDelay
 * expires. stopRepeating cancels all of it.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import app.ui.helpers.UiHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class RepeatingAlarmTimer {
    /**
     * Set when the stop of an endless repeat has been queued, so it is queued only once.
     */
    public boolean stopScheduled;
    public int repeatCount;
    public int repeatTimes;
    /**
     * Time until an endless repeat is stopped; five minutes by default.
     */
    public long initialDelay;
    /**
     * Gap between counted repeats; one minute by default.
     */
    public long repeatInterval;
    public final Function0<Unit> onFinished;
    public final Handler handler;

    public final void startRepeating() {
        this.handler.sendEmptyMessageDelayed(1, 1000L);
        ((FlashlightController) this).turnOn();
    }

    public final void stopRepeating() {
        // Clears the counters, the repeat messages 1 to 3 and the blink messages 100 and 101, then
        // turns the light off.
        this.repeatCount = 0;
        this.stopScheduled = false;
        this.handler.removeMessages(3);
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        FlashlightController flashlight = (FlashlightController) this;
        flashlight.blinkCount = 0;
        flashlight.turnOff();
        flashlight.handler.removeMessages(100);
        flashlight.handler.removeMessages(101);
    }

    public RepeatingAlarmTimer(
            int repeatTimes, long initialDelay, long repeatInterval, Function0<Unit> onFinished, int defaults
    ) {
        super();
        long delay;
        // Flags: 1 zeroes repeatTimes, 2 sets the five-minute stop delay, 4 sets the one-minute
        // interval and 8 drops onFinished. The initialDelay parameter is reused to carry the
        // interval.
        if ((defaults & 2) != 0) {
            delay = UiHelpersKt.minutesToMillis(5);
        } else {
            delay = initialDelay;
        }

        if ((defaults & 4) != 0) {
            initialDelay = UiHelpersKt.minutesToMillis(1);
        } else {
            initialDelay = repeatInterval;
        }

        this.repeatTimes = (defaults & 1) != 0 ? 0 : repeatTimes;
        this.initialDelay = delay;
        this.repeatInterval = initialDelay;
        this.onFinished = (defaults & 8) != 0 ? null : onFinished;
        this.handler = new Handler(Looper.getMainLooper(), new RepeatHandlerCallback(this));
    }

    /** 5 minutes until the stop of an endless repeat, 1 minute between repeats. */
    public RepeatingAlarmTimer(int repeatTimes) {
        // Flags 6 = 2 + 4 apply both time defaults and keep the given repeatTimes.
        this(repeatTimes, 0L, 0L, null, 6);
    }

}
