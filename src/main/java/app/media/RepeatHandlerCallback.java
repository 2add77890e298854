/*
 * Drives the repeat cycle of a RepeatingAlarmTimer and the flashlight's blinking from messages on
 * the timer's main-thread handler. Message 3 calls startRepeating, which turns the light on and
 * sends message 1 a second later. Message 1 then queues the next start or finishes, and message 2
 * stops everything.
 */
package app.media;

import android.os.Handler;
import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RepeatHandlerCallback implements Handler.Callback {
    public final RepeatingAlarmTimer repeater;

    @Override
    public final boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        switch (msg.what) {
            case 1:
                int repeatTimes = this.repeater.repeatTimes;
                // A negative repeatTimes restarts every 500 ms until the one-time message 2
                // arrives after initialDelay and calls stopRepeating.
                if (repeatTimes < 0) {
                    if (!this.repeater.stopScheduled) {
                        this.repeater.stopScheduled = true;
                        this.repeater.handler.sendEmptyMessageDelayed(2, this.repeater.initialDelay);
                    }

                    this.repeater.handler.sendEmptyMessageDelayed(3, 500L);
                } else {
                    // For example, with repeatTimes 2, two restarts are queued, each after
                    // repeatInterval, and the third message 1 runs onFinished. repeatCount is
                    // cleared only by stopRepeating.
                    if (this.repeater.repeatCount < repeatTimes) {
                        this.repeater.handler.sendEmptyMessageDelayed(3, this.repeater.repeatInterval);
                        ++this.repeater.repeatCount;
                    } else {
                        Function0<Unit> onFinished = this.repeater.onFinished;
                        if (onFinished != null) {
                            onFinished.invoke();
                        }
                    }
                }
                break;
            case 2:
                this.repeater.stopRepeating();
                break;
            case 3:
                this.repeater.startRepeating();
                break;
            default:
                // Messages 100 and 101 drive the flashlight's blinking.
                FlashlightController flashlight = (FlashlightController) this.repeater;
                if (msg.what != 100) {
                    if (msg.what == 101) {
                        flashlight.turnOff();
                        // The light stays off for 500 ms, then message 100 turns it back on or
                        // ends the blink.
                        flashlight.handler.sendEmptyMessageDelayed(100, 500L);
                    }
                } else if (++flashlight.blinkCount < 3) {
                    flashlight.turnOn();
                } else {
                    flashlight.blinkCount = 0;
                    flashlight.turnOff();
                    flashlight.handler.removeMessages(100);
                    flashlight.handler.removeMessages(101);
                }
        }

        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }

    public RepeatHandlerCallback(RepeatingAlarmTimer repeater) {
        super();
        this.repeater = repeater;
    }
}
