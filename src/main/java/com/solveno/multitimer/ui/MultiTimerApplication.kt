/*
 * Sets up logging when the application starts: Logger gets a reporting adapter built on a
 * pretty-format Logcat strategy, and Timber gets a MessageLogTree.
 */
package com.solveno.multitimer.ui

import app.base.BaseApplication
import app.log.MessageLogTree
import app.log.ReportingAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MultiTimerApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Setup runs in a background coroutine, so Timber calls made before it finishes find no
        // planted tree and are dropped.
        GlobalScope.launch {
            //Log component init
            val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(5)
                .logStrategy(LogcatLogStrategy())
                .tag("PRETTY LOGGER")
                .build()
            Logger.addLogAdapter(ReportingAdapter(formatStrategy, formatStrategy))

            Timber.plant(MessageLogTree())
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.i("on application low memory")
    }
}
