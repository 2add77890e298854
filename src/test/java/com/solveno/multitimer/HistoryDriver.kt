package com.solveno.multitimer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.AppComponentImpl
import app.base.BaseApplication
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TimerLog
import com.solveno.multitimer.ui.widget.timerView.TimerView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert
import org.robolectric.shadows.ShadowLooper

/**
 * Drives the history screens (timer log, chart): the app started to its main screen, TimerLog rows
 * written through the app's repository as a run writes them, taps on the shown views.
 */
class HistoryDriver {
    val host = AndroidHost()
    val component get() = (host.application as BaseApplication).generatedComponent() as AppComponentImpl
    val panel get() = component.getPreferenceStorage().currentPanelCreateTime

    fun start(): HistoryDriver {
        host.start()
        // A first start opens the first-run screens over the main screen; Back leaves them.
        until {
            if (!host.onMainScreen()) host.activity.get().onBackPressed()
            host.onMainScreen() && host.activity.get().findViewById<View>(R.id.chart_icon)?.isShown == true
        }
        // Seeding ends by storing the default panel as the current one; runs are logged under it.
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { component.getLocalDataSource().loadPanel(panel) } == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            host.settle()
        }
        return this
    }

    fun log(createTime: Long, minutes: Long, timerId: Long = 1, tag: String = "", tomatoes: Int = 0, panelId: Long = panel) =
        runBlocking {
            component.getLocalDataSource().insertTimerLog(
                TimerLog(createTime, timerId, panelId, tag, tomatoCount = tomatoes, workingDuration = minutes * 60_000)
            )
        }

    fun idle() {
        host.settle()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        host.settle()
    }

    fun texts() = host.visibleTexts()

    /** Lets the app run until the test holds, for at most 10 s. */
    fun until(test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!test() && System.currentTimeMillis() < deadline) idle()
    }

    /** Asserts the screen shows the texts, once the app's background loading has come through. */
    fun assertShows(vararg expected: String) {
        until { texts().containsAll(expected.toList()) }
        Assert.assertTrue("${expected.toList()} not in ${texts()}", texts().containsAll(expected.toList()))
    }

    fun <T : View> view(id: Int): T = host.activity.get().findViewById(id)

    /** Taps the clickable view that holds the text. */
    fun tapText(text: String, root: View = host.activity.get().window.decorView) {
        var view: View? = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "no clickable \"$text\"" }.performClick()
        idle()
    }

    fun longPressFirstTimer() {
        until { find(host.activity.get().window.decorView) { it is TimerView && it.isShown && it.width > 0 } != null }
        val view = find(host.activity.get().window.decorView) { it is TimerView && it.isShown && it.width > 0 }!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        val decor = host.activity.get().window.decorView
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
