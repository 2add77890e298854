package app.ui.common.helpers

import android.os.Handler
import android.os.Looper
import app.media.AlarmController
import app.media.TimerAlarmController
import com.solveno.multitimer.util.timer.DefaultTimer

/** Fires the alarm of a timer that reached its end (a countdown ends with 0 ms left). */
fun fireEndAlarm(alarm: AlarmController) {
    alarm.checkAlarmTime(0L)
}

/**
 * Starts the timer again with a new countdown over the full time of its current run: the whole
 * duration of a countdown timer, the current item of a composite timer. This runs on the main
 * thread, because CountDownTimer needs the Looper of the thread that creates it.
 */
fun restartCountDown(timer: DefaultTimer) {
    Handler(Looper.getMainLooper()).post {
        timer.countDownTimer?.cancel()
        // Without a countdown, restartTimer(0) builds one from the current settings.
        timer.countDownTimer = null
        timer.start(0L)
    }
}

@JvmName("restartCountDownOf")
fun DefaultTimer.restartCountDown() = restartCountDown(this)

/** Fires the alarm item the controller holds now. */
fun TimerAlarmController.alarm() {
    checkAlarmTime(0L)
}
