/*
 * Tests the timer log screen and the data source's per-day history through HistoryDriver. d.log
 * writes a run at a time with a duration for a timer, which is timer 1 unless stated. The screen
 * test opens the log from the timer editor and switches months with the picker dialog. It also
 * checks that the month survives a recreated activity. The other two tests call getPanelHistory
 * and TimerLogViewModel directly to check day grouping, totals, order and the month's exact
 * bounds.
 */
package com.solveno.multitimer

import android.os.Looper
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import app.ui.timerlog.TimerLogDay
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.timerLog.TimerLogHead
import com.solveno.multitimer.ui.timerLog.TimerLogItem
import com.solveno.multitimer.ui.timerLog.TimerLogViewModel
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The timer log screen, and the month grouping its list rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimerLogTest {
    /**
     * Each test gets its own started driver, because JUnit builds a new instance per test.
     */
    private val d = HistoryDriver().start()

    @Test
    fun editorLogRowShowsTheMonthByDayAndThePickerSwitchesMonths() {
        // now and today come from the real clock, and the expected month labels are built from
        // them.
        val now = System.currentTimeMillis()
        val today = Calendar.getInstance()
        // The calendar is cloned so that today stays as it is. Calendar clamps the day when it
        // steps back a month, and day 15 then puts the run mid-month; from March 31, for example,
        // it gives February 15.
        val lastMonth = (today.clone() as Calendar).apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15) }
        d.log(now - 2000, 25)
        d.log(now - 1000, 10)
        // This run is for timer 2 and must not show in timer 1's log.
        d.log(now - 3000, 60, timerId = 2)
        d.log(lastMonth.timeInMillis, 40)

        d.longPressFirstTimer()
        // The log row is the editor's last.
        val logRow = d.host.activity.get().getString(R.string.timer_log)
        // until repeats the block until it returns true; each pass scrolls the editor's list to
        // its last item, because the log row may lie below the screen's end.
        d.until {
            val editor = d.find(d.view(R.id.nav_host_fragment)) { it is RecyclerView && it.isShown } as RecyclerView?
            editor?.scrollToPosition((editor.adapter?.itemCount ?: 1) - 1)
            d.host.destination() == R.id.settingFragment && logRow in d.texts()
        }
        d.tapText(logRow)
        // Calendar.MONTH counts from 0, so June's 5 becomes the label 6.
        val month = today[Calendar.MONTH] + 1
        // Today's total is 25 + 10 = 35; timer 2's 60 is left out.
        d.assertShows("${today[Calendar.YEAR]}.$month", "Total 35分钟")
        // Today's head with its total, then its runs newest first; timer 2's run is not listed.
        assertEquals(listOf("Total 35分钟", "10分钟", "25分钟"), d.texts().filter { it.endsWith("分钟") })

        d.view<View>(R.id.title_container).performClick()
        d.idle()
        var picker = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("${today[Calendar.YEAR]}", d.host.texts(picker.findViewById(R.id.recycler_view_year)).first())
        // In January the previous month is December of the year before, so that year must be
        // picked first.
        if (month == 1) d.tapText("${lastMonth[Calendar.YEAR]}", picker)
        d.tapText("${lastMonth[Calendar.MONTH] + 1}月", picker)
        d.assertShows("${lastMonth[Calendar.YEAR]}.${lastMonth[Calendar.MONTH] + 1}", "Total 40分钟")

        d.view<View>(R.id.title_container).performClick()
        d.idle()
        picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Three years back has no runs, so the empty description shows and the list is hidden.
        d.tapText("${today[Calendar.YEAR] - 3}", picker)
        d.tapText("6月", picker)
        d.assertShows("${today[Calendar.YEAR] - 3}.6")
        assertTrue(d.view<View>(R.id.empty_description).isShown)
        assertTrue(!d.view<View>(R.id.recycler_view).isShown)

        // Turning the screen while the picker is open keeps the log at its month and closes the picker.
        d.view<View>(R.id.title_container).performClick()
        d.idle()
        // Recreating rebuilds the activity while the picker is open; the month shown must be the
        // one picked.
        d.host.activity.recreate()
        d.idle()
        d.assertShows("${today[Calendar.YEAR] - 3}.6")
        // getLatestDialog still returns the picker from before the recreate, and it is no longer
        // showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun historyGroupsATimersLogsByDayNewestFirstWithEachDaysTotal() {
        d.log(at(2025, 6, 10, 9, 0), 30)
        d.log(at(2025, 6, 10, 14, 0), 20)
        d.log(at(2025, 6, 12, 8, 0), 45)
        d.log(at(2025, 6, 10, 10, 0), 60, timerId = 2)
        // This run falls one hour before June, so it lies outside the range below.
        d.log(at(2025, 5, 31, 23, 0), 5)
        // The range runs from June's first millisecond to one before July; the minus binds tighter
        // than the range operator.
        val june = at(2025, 6, 1, 0, 0)..at(2025, 7, 1, 0, 0) - 1
        val history = runBlocking { d.component.getLocalDataSource().getPanelHistory(1, june) }
        // June 12 comes first. June 10 totals 30 + 20 = 50 and lists its runs newest first. Timer
        // 2's run and May 31 are absent.
        assertEquals(listOf(
            TimerLogDay(listOf(TimerLogHead("06.12 Thu", "Total 45分钟"), TimerLogItem("08:00:00", "", "45分钟"))),
            TimerLogDay(listOf(TimerLogHead("06.10 Tue", "Total 50分钟"),
                TimerLogItem("14:00:00", "", "20分钟"), TimerLogItem("09:00:00", "", "30分钟")))
        ), history)
        // An empty range takes all of the timer's logs.
        assertEquals(3, runBlocking { d.component.getLocalDataSource().getPanelHistory(1, LongRange.EMPTY) }.size)
    }

    @Test
    fun aMonthRunsFromItsFirstToItsLastMillisecond() {
        // June's first and last milliseconds lie inside the month; one millisecond before it and
        // July's first lie outside.
        d.log(at(2025, 6, 1, 0, 0), 1)
        d.log(at(2025, 7, 1, 0, 0) - 1, 2)
        d.log(at(2025, 6, 1, 0, 0) - 1, 3)
        d.log(at(2025, 7, 1, 0, 0), 4)
        val viewModel = TimerLogViewModel(d.component.getLocalDataSource(), SavedStateHandle(mapOf("TIMER_ID_KEY" to 1L)))
        // The current month loads first.
        while (viewModel.entries.value == null) shadowOf(Looper.getMainLooper()).idle()
        // setupData returns a job; joining it waits for the load, and idling the looper then
        // delivers the value to entries.
        runBlocking { viewModel.setupData(2025, 6).join() }
        shadowOf(Looper.getMainLooper()).idle()
        // Only durations 2 and 1 remain, newest first.
        assertEquals(listOf("2分钟", "1分钟"),
            viewModel.entries.value!!.flatMap { it.list }.filterIsInstance<TimerLogItem>().map { it.duration })
    }

    /**
     * clear() zeroes the seconds, milliseconds and other fields first, and month − 1 turns the
     * 1-based month into Calendar's.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis
}
