/*
 * Drives the vibrator from main-looper Handler messages. vibrate() gives one short buzz, and
 * startWave() plays a 2.5 s pulse pattern and queues a repeat check for when it ends. That check
 * reads repeatCount and either queues the next wave, arms a one-time stop, or calls onFinished.
 * cancel() clears pending messages and counters and stops the vibration.
 */
package com.solveno.multitimer.util.alarm

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import app.ui.helpers.minutesToMillis

class VibratorManager(
    private val context: Context,
    private val onFinished: (() -> Unit)? = null
) {
    /**
     * A negative value repeats waves every 3 s (2.5 s pattern plus 0.5 s gap) until stopped, which
     * happens at most about 5 min in. A value N >= 0 plays N more waves, each 1 min after the
     * previous ends, then calls onFinished. currentRepeat is reset only by cancel(), so without it a
     * second run ends after one wave.
     */
    var repeatCount = 0
    private var currentRepeat = 0
    private var stopScheduled = false

    private val vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    private val patternDurationMillis = WAVE_PATTERN.sum()

    /**
     * Trace with repeatCount = 2: the check after the first wave queues another 60 s later and
     * sets currentRepeat to 1. The next check does the same and sets it to 2. The third finds 2 <
     * 2 false and calls onFinished, so three waves play in all.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_REPEAT_WAVE -> {
                val c = repeatCount
                when {
                    c < 0 -> {
                        if (!stopScheduled) {
                            stopScheduled = true
                            handler.sendEmptyMessageDelayed(MSG_STOP, stopDelayMillis)
                        }
                        handler.sendEmptyMessageDelayed(MSG_START_WAVE, 500)
                    }

                    currentRepeat < c -> {
                        handler.sendEmptyMessageDelayed(MSG_START_WAVE, repeatIntervalMillis)
                        currentRepeat++
                    }

                    else -> {
                        onFinished?.invoke()
                    }
                }
            }

            MSG_START_WAVE -> {
                startWave()
            }

            MSG_STOP -> {
                cancel()
            }
        }
        false
    }

    /**
     * The handler lambda reads these only when a message arrives, which is after construction has
     * set them.
     */
    private val stopDelayMillis = 5.minutesToMillis
    private val repeatIntervalMillis = 1.minutesToMillis

    /**
     * Never calls onFinished. A run with negative repeatCount ends here when MSG_STOP fires.
     */
    fun cancel() {
        with(handler) {
            currentRepeat = 0
            stopScheduled = false
            removeMessages(MSG_START_WAVE)
            removeMessages(MSG_REPEAT_WAVE)
            removeMessages(MSG_STOP)
        }
        vibrator.cancel()
    }

    /**
     * Gives 10 ms at amplitude 200 on API 26 and up; older APIs follow SHORT_PATTERN, a 10 ms
     * delay then 40 ms on.
     */
    fun vibrate() {
        vibrator.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, 200))
        } else {
            vibrator.vibrate(SHORT_PATTERN, -1)
        }
    }

    fun startWave() {
        val pattern = WAVE_PATTERN
        vibrator.cancel()
        // Queued before the vibration starts, so the check lands as the 2,500 ms pattern ends.
        handler.sendEmptyMessageDelayed(MSG_REPEAT_WAVE, patternDurationMillis)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val oneShot = VibrationEffect.createWaveform(pattern, -1)
            vibrator.vibrate(oneShot)
        } else {
            vibrator.vibrate(pattern, -1)
        }
    }

    companion object {

        private const val MSG_STOP = 2

        private const val MSG_REPEAT_WAVE = 1

        private const val MSG_START_WAVE = 3

        val SHORT_PATTERN = longArrayOf(10, 40)

        /**
         * A zero delay, then alternating on and off: three 500 ms pulses with 500 ms gaps, 2,500
         * ms in total.
         */
        val WAVE_PATTERN = longArrayOf(0, 500, 500, 500, 500, 500)
    }

}
