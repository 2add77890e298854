/*
 * Keeps one TimerLog per running session and updates it from timer lifecycle callbacks. A start
 * either resumes a held or stored log or creates a new one. A pause, completion or stop adds the
 * time since the last start or resume to workingDuration. A stop persists the log if any work was
 * counted, or otherwise clears the panel entry by createTime, and then drops the held log. Writes
 * run in coroutines on the given context, so they finish after the callback has returned.
 */
package com.solveno.multitimer.service.log

import app.timer.factory.Duration
import app.service.logging.TimerLogger
import app.store.LocalDataStore
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerLog
import com.solveno.multitimer.model.TimerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DefaultTimerLogger(
    private val dataSource: LocalDataStore,
    override val coroutineContext: CoroutineContext
) : TimerLogger, CoroutineScope {

    /**
     * The session in progress; null until a start creates or loads one.
     */
    private var timerLog: TimerLog? = null

    override fun onOvertime(timerItem: TimerItem) {}

    override fun onStarted(timerItem: TimerItem) {
        launch {
            val log = timerLog
            // A held log means the session is resuming, so saveLog restarts its interval clock and
            // writes it.
            when {
                log != null -> saveLog(log)
                else -> {
                    // The store reads the database on the calling thread, so the read leaves Main.
                    val log2 = withContext(Dispatchers.IO) { dataSource.getTimerLog(timerItem.createTime) }
                    when {
                        log2 != null -> saveLog(log2)
                        else -> {
                            // A brand-new log is only held in memory here; it is first written on
                            // a pause or a stop.
                            timerLog = TimerLog(
                                System.currentTimeMillis(),
                                timerItem.createTime,
                                timerItem.panelCreateTime,
                                timerItem.commonSetting.tag
                            ).also { log ->
                                log.startTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStopped(timerItem: TimerItem, countDownItem: Duration) {
        timerLog?.let { log ->
            log.stopTime = System.currentTimeMillis()

            // Time is added only if completion or pause has not already counted it. For example, a
            // resume at 5000 and a stop at 8000 add 3000.
            if (log.completeTime == 0L && log.pauseTime == 0L) {
                val lastStartTime = if (log.resumeTime == 0L) {
                    log.startTime
                } else {
                    log.resumeTime
                }
                val newDuration = log.stopTime - lastStartTime
                log.workingDuration += newDuration
            }

            // Both markers are reset so a later start measures from a fresh resumeTime.
            log.pauseTime = 0
            log.resumeTime = 0

            // Read now: a stopping tomato timer sets its round back to 1 right after this call.
            val currentRound = timerItem.tomatoSetting?.currentRound
            launch {
                if (timerItem.type == TimerType.Tomato) {
                    // tomatoCount is the number of finished rounds: round 3 gives 2, and a null
                    // round gives 0.
                    log.tomatoCount = currentRound?.let { it - 1 } ?: 0
                }
                // A session with no counted work is not stored; its panel entry is cleared
                // instead.
                if (log.workingDuration > 0) {
                    dataSource.insertTimerLog(log)
                } else {
                    withContext(Dispatchers.IO) { dataSource.clearPanel(log.createTime) }
                }
                timerLog = null
            }
        }
    }

    override fun onCompleted(timerItem: TimerItem) {
        timerLog?.let { log ->

            log.completeTime = System.currentTimeMillis()

            // A non-zero completeTime makes onStopped skip adding this interval a second time.
            val lastStartTime = if (log.resumeTime == 0L) {
                log.startTime
            } else {
                log.resumeTime
            }
            val duration = log.completeTime - lastStartTime
            log.workingDuration += duration

            log.pauseTime = 0
            log.resumeTime = 0
        }

    }


    override fun onTick(timerItem: TimerItem, countDownItem: Duration) {}

    override fun onPaused(timerItem: TimerItem, countDownItem: Duration) {
        timerLog?.let { log ->
            log.pauseTime = System.currentTimeMillis()

            // A resume at 2000 and a pause at 6500 add 4500, and the non-zero pauseTime stops
            // onStopped from counting it again.
            val lastStartTime = if (log.resumeTime == 0L) {
                log.startTime
            } else {
                log.resumeTime
            }
            val duration = log.pauseTime - lastStartTime
            log.workingDuration += duration
            log.resumeTime = 0
            launch {
                dataSource.insertTimerLog(log)
            }
        }
    }

    /**
     * Adopts the log as the current session, clears the pause marker and stamps resumeTime so the
     * next interval is measured from now, then writes the log.
     */
    private suspend fun saveLog(log: TimerLog) {
        timerLog = log
        log.pauseTime = 0
        log.resumeTime = System.currentTimeMillis()
        dataSource.insertTimerLog(log)
    }

}
