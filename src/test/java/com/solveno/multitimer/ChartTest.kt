/*
 * Checks the chart screen and the cards that ChartDataSourceImpl builds. The first test works only
 * through the UI: the chart icon, the panel filter popup, the 天 and 周 tabs, and the previous
 * button, with expectations that depend on today's weekday. The other tests call the data source
 * directly with fixed 2025 times. They compare TextChartEntry titles and contents, bar values per
 * index, and pie slices per label, with milliseconds turned into whole minutes. All times come
 * from Calendar in the default time zone, so day, week and hour boundaries are local ones.
 */
package com.solveno.multitimer

import android.view.View
import android.widget.ListView
import app.core.timer.ui.chart.BarChartEntry
import app.core.timer.ui.chart.CalendarDate
import app.core.timer.ui.chart.ChartEntry
import app.core.timer.ui.chart.GroupChartEntry
import app.core.timer.ui.chart.TextChartEntry
import app.store.DurationFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.solveno.multitimer.data.ChartDataSourceImpl
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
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

/** The chart screen, and the ranges and sums ChartDataSourceImpl builds its cards from. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartTest {
    /**
     * minute is the divisor that turns the charts' millisecond values into the minute counts the
     * assertions use.
     */
    private val d = HistoryDriver().start()
    private val minute = 60_000L

    @Test
    fun chartIconShowsTheTabsWithPreviousAndThePanelFilter() {
        val now = System.currentTimeMillis()
        val today = startOfDay(0)
        // Counts back to the latest Saturday, counted as the week start here. Calendar.SATURDAY is
        // 7: on a Tuesday (3), (3 - 7 + 7) % 7 = 3 days back, and on a Saturday the result is 0,
        // so today.
        val weekStart = startOfDay(-((Calendar.getInstance()[Calendar.DAY_OF_WEEK] - Calendar.SATURDAY + 7) % 7))
        // Today's work on the default panel is 25 + 10 = 35 m with 2 tomatoes. The entry one hour
        // before today's midnight counts for yesterday, and the 60 m entry belongs to panel 12345.
        d.log(now - 2000, 25, tag = "work", tomatoes = 2)
        d.log(now - 1000, 10)
        d.log(today - 3_600_000, 40, tomatoes = 1)
        d.log(weekStart - 3 * 86_400_000L, 90)
        d.log(now - 3000, 60, panelId = 12345)

        d.view<View>(R.id.chart_icon).performClick()
        d.idle()
        d.assertShows("概览", "Tomatoes today", "2", "Worked today", "35 m")
        filter("全部")
        // Under the 全部 filter the 60 m entry on the other panel is added: 35 + 60 = 95 = 1 h 35 m.
        d.assertShows("1 h 35 m")
        filter("默认面板")
        d.assertShows("35 m")

        d.tapText("天", d.view(R.id.magic_indicator))
        d.assertShows("Tomatoes", "2", "Worked", "35 m", "Today")
        // The bar values are milliseconds, so the day's 35 minutes are compared as 35 * 60 000.
        assertEquals(35 * minute.toFloat(), shown<BarChart>().data.yValueSum)
        // The 10 m run has no tag and shows as the "None" slice.
        assertEquals(setOf("work", "None"), shown<PieChart>().data.dataSet.entries.map { it.label }.toSet())
        d.tapText("By timer type", d.view(R.id.recycler_view))
        assertEquals(listOf("Countdown" to 35 * minute.toFloat()), shown<PieChart>().data.dataSet.entries.map { it.label to it.value })
        d.view<View>(R.id.previous).performClick()
        d.idle()
        // Previous moves to yesterday, which holds only the 40 m entry with 1 tomato.
        d.assertShows("1", "40 m", label(today - 1))

        d.tapText("周", d.view(R.id.magic_indicator))
        // The 23:00 entry from yesterday belongs to this week unless today is the week start: 35 +
        // 40 = 75 = 1 h 15 m, otherwise 35 m.
        val thisWeek = if (today - 3_600_000 >= weekStart) "1 h 15 m" else "35 m"
        d.assertShows(thisWeek, "${label(weekStart)} ~ so far")
        d.view<View>(R.id.previous).performClick()
        d.idle()
        // Last week always holds the 90 m entry from three days before the week start, plus 40 m
        // when yesterday fell in it: 130 = 2 h 10 m.
        val lastWeek = if (today - 3_600_000 >= weekStart) "1 h 30 m" else "2 h 10 m"
        // weekStart - 1 is the last millisecond of the previous week, so the label names its final
        // day.
        d.assertShows(lastWeek, "${label(weekStart - 7 * 86_400_000L)} ~ ${label(weekStart - 1)}")
    }

    @Test
    fun dayTabSumsTheDayIntoHourlyBarsAndGroupsItByTagAndTimerType() {
        d.log(at(2025, 6, 10, 0, 0), 10, tag = "a", tomatoes = 1)
        d.log(at(2025, 6, 10, 9, 30), 30, tag = "b", tomatoes = 2)
        d.log(at(2025, 6, 11, 0, 0) - 1, 24, tag = "a", timerId = 4)
        d.log(at(2025, 6, 10, 12, 0), 1, tag = "c")
        d.log(at(2025, 6, 10, 0, 0) - 1, 100)
        d.log(at(2025, 6, 11, 0, 0), 100)
        d.log(at(2025, 6, 10, 12, 0) + 1, 50, panelId = 12345)
        // at() subtracts one from its month and CalendarDate is given 5, so both point at the same
        // day of the month that at() calls 6.
        val day = CalendarDate(2025, 5, 10)

        val cards = runBlocking { source().getPanelItemsByState(day, currentPanel()) }
        // 10 + 30 + 24 + 1 = 65 m and 1 + 2 tomatoes. Three entries are left out: the ones a
        // millisecond before the day and at the next midnight, and the one on panel 12345.
        assertEquals(listOf("Tomatoes" to "3", "Worked" to "1 h 5 m"), texts(cards))
        val bars = bars(cards[2] as BarChartEntry)
        assertEquals(24, bars.size)
        // Each of the 24 bars is one hour of the day. The entry one millisecond before the next
        // midnight falls in hour 23.
        assertEquals(mapOf(0 to 10L, 9 to 30L, 12 to 1L, 23 to 24L), bars.filterValues { it > 0 })
        // Tag "c" has under 5 % of the day and is left out.
        assertEquals(mapOf("a" to 34L, "b" to 30L), slices(cards[3] as GroupChartEntry, 0))
        // The timer-type series keeps every minute: Countdown 10 + 30 + 1 = 41, and the entry
        // logged with timerId 4 is counted as Tomato.
        assertEquals(mapOf("Countdown" to 41L, "Tomato" to 24L), slices(cards[3] as GroupChartEntry, 1))

        val allPanels = runBlocking { source().getPanelItemsByState(day, null) }
        // With no panel, the 50 m entry from panel 12345 is added: 65 + 50 = 115 = 1 h 55 m.
        assertEquals(listOf("Tomatoes" to "3", "Worked" to "1 h 55 m"), texts(allPanels))
    }

    @Test
    fun weekTabHasSevenDailyBarsFromItsStartLabelledByDuration() {
        d.log(at(2025, 6, 7, 0, 0), 10)
        d.log(at(2025, 6, 14, 0, 0) - 1, 90)
        d.log(at(2025, 6, 7, 0, 0) - 1, 100)
        d.log(at(2025, 6, 14, 0, 0), 100)

        val cards = runBlocking { source().getPanelItemsById(at(2025, 6, 7, 0, 0), currentPanel()) }
        // Only the 10 m at the first instant and the 90 m at the last millisecond fall inside the
        // seven days: 100 = 1 h 40 m.
        assertEquals(listOf("Tomatoes" to "0", "Worked" to "1 h 40 m"), texts(cards))
        val week = (cards[2] as BarChartEntry).items.single().data
        // Each bar entry carries its day of the month as data, starting from the day passed in.
        assertEquals(listOf("7", "8", "9", "10", "11", "12", "13"), week.dataSets[0].entries.map { it.data })
        assertEquals(mapOf(0 to 10L, 6 to 90L), bars(cards[2] as BarChartEntry).filterValues { it > 0 })
        // The bars' value formatter uses the compact form, without spaces.
        assertEquals("1h30m", week.dataSets[0].valueFormatter.getFormattedValue(90f * minute))
    }

    @Test
    fun overviewCountsTodayAndAllTimeAndTrendsByDayWeekAndMonth() {
        val now = System.currentTimeMillis()
        d.log(now - 1000, 20, tomatoes = 2)
        d.log(startOfDay(-1) + 12 * 3_600_000, 30, tomatoes = 1)
        d.log(startOfDay(-8) + 12 * 3_600_000, 40)
        d.log(startOfDay(-250) + 12 * 3_600_000, 100, tomatoes = 5)

        // All-time sums: 2 + 1 + 5 = 8 tomatoes and 20 + 30 + 40 + 100 = 190 m = 3 h 10 m.
        val cards = runBlocking { source().getPanelItems(currentPanel()) }
        assertEquals(listOf("Tomatoes today" to "2", "Worked today" to "20 m", "Tomatoes in all" to "8",
            "Worked in all" to "3 h 10 m"), texts(cards))
        // cards[4] and cards[5] each hold three series, day, week and month, keyed here by x
        // position.
        val (tomatoDay, tomatoWeek, tomatoMonth) = (cards[4] as BarChartEntry).items.map { sums(it.data) }
        // x 7 is today and x 6 yesterday; the run eight days back has no day bar.
        assertEquals(mapOf(7f to 2f, 6f to 1f), tomatoDay.filterValues { it > 0 })
        val (workDay, workWeek, workMonth) = (cards[5] as BarChartEntry).items.map { sums(it.data) }
        assertEquals(mapOf(7f to 20f * minute, 6f to 30f * minute), workDay.filterValues { it > 0 })
        // The run 250 days ago is before the seven weeks and the seven months.
        assertEquals(listOf(3f, 3f, 90f * minute, 90f * minute),
            listOf(tomatoWeek, tomatoMonth, workWeek, workMonth).map { it.values.sum() })
    }

    /**
     * Rounds to whole seconds: 499 ms gives "0", and 1500 ms gives "2s". 3 723 000 ms is 1 h 2 m 3
     * s, and the seconds are dropped because it is an hour or more. 90 061 000 ms is 1 d 1 h 1 m 1
     * s.
     */
    @Test
    fun durationsRoundToWholeSecondsAndDropSecondsFromAnHourOn() {
        assertEquals(listOf("0", "1s", "2s", "59m59s", "1h2m", "1d1h1m"),
            listOf(499L, 1499L, 1500L, 3_599_000L, 3_723_000L, 90_061_000L).map { DurationFormatter.formatCompact(it) })
        assertEquals(listOf("0", "25 m 30 s", "1 h 2 m", "1 d 1 h 1 m"),
            listOf(0L, 1_530_000L, 3_723_000L, 90_061_000L).map { DurationFormatter.formatSpaced(it) })
        // Built with (true, 0), the formatter gives the spaced form; with no arguments it gives
        // the compact form.
        assertEquals("1 h 2 m", DurationFormatter(true, 0).getFormattedValue(3_723_000f))
        assertEquals("1h2m", DurationFormatter().getFormattedValue(3_723_000f))
    }

    /**
     * Opens the filter popup and clicks its first item, which opens a dialog; the named entry is
     * then tapped in that dialog.
     */
    private fun filter(name: String) {
        d.view<View>(R.id.filter_icon).performClick()
        d.idle()
        val menu = d.find(shadowOf(d.host.application).latestPopupWindow.contentView) { it is ListView } as ListView
        menu.performItemClick(null, 0, 0)
        d.idle()
        d.tapText(name, ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /**
     * reified lets the is-check against T run at runtime; only a view that is shown matches.
     */
    private inline fun <reified T : View> shown(): T = d.find(d.view(R.id.recycler_view)) { it is T && it.isShown } as T

    private fun source() = ChartDataSourceImpl(d.host.application, d.component.getDatabase())

    /**
     * !! fails the test at once if the panel is not found.
     */
    private fun currentPanel(): Panel = runBlocking { d.component.getLocalDataSource().loadPanel(d.panel)!! }

    private fun texts(cards: List<ChartEntry>) =
        cards.filterIsInstance<TextChartEntry>().map { it.title to it.content.toString() }

    /** Minutes per bar index of a card's only series. */
    private fun bars(card: BarChartEntry) =
        card.items.single().data.dataSets[0].entries.withIndex().associate { (i, e) -> i to e.y.toLong() / minute }

    /**
     * Keeps raw x and y, unlike bars and slices, so callers compare in milliseconds.
     */
    private fun sums(data: BarData) = data.dataSets[0].entries.associate { it.x to it.y }

    private fun slices(card: GroupChartEntry, series: Int) =
        card.items[series].data.dataSet.entries.associate { it.label to it.value.toLong() / minute }

    /** A date as the chart's titles show it: the year only when it is not the current one. */
    private fun label(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.let {
        (if (it[Calendar.YEAR] != Calendar.getInstance()[Calendar.YEAR]) "${it[Calendar.YEAR]}." else "") +
            "${it[Calendar.MONTH] + 1}.${it[Calendar.DAY_OF_MONTH]}"
    }

    /**
     * Local midnight shifted by a number of days: 0 is today, -1 yesterday.
     */
    private fun startOfDay(days: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * clear() zeroes seconds and milliseconds, and month - 1 matches Calendar's zero-based months.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis
}
