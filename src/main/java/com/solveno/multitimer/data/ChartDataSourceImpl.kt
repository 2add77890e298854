/*
 * Builds chart entries from the timer log database: text cards, bar charts and pie charts wrapped
 * in the ChartEntry types. Each public suspend method switches to Dispatchers.IO, queries sums and
 * logs through compositeEntityDao (and timerItemDao for timer types), and shapes the results into
 * MPAndroidChart BarData or PieData. getPanelItems returns today and all-time totals plus day,
 * week and month trends. getPanelItemsById and getPanelItemsByState build a daily or hourly
 * distribution and pass it to getData, which adds totals and pies by tag and by timer type. The
 * only shared state is one duration formatter, a lazily built color list and the default bar
 * count.
 */
package com.solveno.multitimer.data

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getDayOfMonth
import app.ui.helpers.getDayRange as getDayRangeOrDefault
import app.ui.helpers.getMonth
import app.ui.helpers.getYear
import app.ui.helpers.setToEndOfDay
import app.ui.helpers.setToStartOfDay
import app.ui.helpers.setupBarDataSet
import app.store.DurationFormatter
import app.store.DurationValueFormatter
import app.store.IntValueFormatter
import app.store.PanelItemSource
import app.core.timer.ui.chart.BarChartData
import app.core.timer.ui.chart.BarChartEntry
import app.core.timer.ui.chart.CalendarDate
import app.core.timer.ui.chart.ChartEntry
import app.core.timer.ui.chart.GroupChartEntry
import app.core.timer.ui.chart.PieChartData
import app.core.timer.ui.chart.TextChartEntry
import com.solveno.multitimer.data.local.database.AppDataBase
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.TimerType
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChartDataSourceImpl(
    private val appContext: Context,
    private val appDataBase: AppDataBase
) : PanelItemSource {
    /**
     * Default number of bars in the daily, weekly and monthly trend sets, so each trend covers the
     * current period and the six before it.
     */
    private val barCount: Int = 7

    /**
     * One duration formatter shared by every pie, by the bars from createBarEntries and by the
     * working-duration trend entry, since all of those values are working durations.
     */
    private val valueFormatter = DurationFormatter()

    /**
     * Wraps the slices in one unlabeled data set colored from pieColors and formats slice values
     * as durations. This fits both callers in getData, whose slice values are summed working
     * durations.
     */
    private fun createPieData(entries: List<PieEntry>): PieData = PieDataSet(entries, "").apply {
        setDrawIcons(false)

        sliceSpace = 3f
        iconsOffset = MPPointF(0f, 40f)
        selectionShift = 5f

        // add a lot of colors
        colors = pieColors
    }.let {
        PieData(it).apply {
            setValueFormatter(valueFormatter)
            setValueTextSize(12f)
            setValueTextColor(Color.BLACK)
        }
    }

    /**
     * Built on first use by concatenating several MPAndroidChart color templates and holo blue, so
     * neighbouring slices get distinct colors even when there are many tags or timer types.
     */
    private val pieColors: ArrayList<Int> by lazy {
        ArrayList<Int>().apply {
            for (c in ColorTemplate.VORDIPLOM_COLORS) this.add(c)
            for (c in ColorTemplate.JOYFUL_COLORS) this.add(c)
            for (c in ColorTemplate.COLORFUL_COLORS) this.add(c)
            for (c in ColorTemplate.LIBERTY_COLORS) this.add(c)
            for (c in ColorTemplate.PASTEL_COLORS) this.add(c)
            this.add(ColorTemplate.getHoloBlue())
        }
    }


    /**
     * Styles a value for a text card character by character. Each lowercase ASCII letter gets a
     * 14dp size, normal style and the secondary text color, while each space gets only the 14dp
     * size. Digits, uppercase letters and other characters keep the view's own styling. For "2 h"
     * the '2' keeps its style, the space shrinks and the 'h' is shrunk and recolored.
     */
    private fun createSpannableValue(value: String): SpannableString {
        val spannable = SpannableString(value)
        var index = 0
        // index is incremented before the checks, so index - 1 until index is exactly the span of
        // the current character.
        value.forEach { c ->
            index++
            if (c in 'a'..'z') {
                spannable.setSpan(
                    AbsoluteSizeSpan(14.dpToPxSystem().toInt()),
                    index - 1,
                    index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    index - 1,
                    index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(appContext, R.color.chartCardSecondTextColor)
                    ),
                    index - 1,
                    index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (c == ' ') {
                spannable.setSpan(
                    AbsoluteSizeSpan(
                        14.dpToPxSystem().toInt()
                    ),
                    index - 1,
                    index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Truncates toward zero rather than rounding, so 2.9f is shown as "2". It is used for the
     * tomato trend entry, where values are whole counts.
     */
    private class IntegerValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    /**
     * Has the (LongRange, Panel?) -> Float shape the trend builders expect, so it can be passed as
     * a function reference. Both range ends are sent to the query as given.
     */
    private fun getTomatoCount(range: LongRange, panel: Panel?): Float {
        return appDataBase.compositeEntityDao.sumTomatoCount(
            range.first,
            range.last,
            panel
        ).toFloat()
    }

    /**
     * Same shape as getTomatoCount, summing working duration over the range and widening the
     * result to Float for BarEntry.
     */
    private fun getWorkingDuration(range: LongRange, panel: Panel?): Float {
        return appDataBase.compositeEntityDao.sumWorkingDuration(
            range.first,
            range.last,
            panel
        ).toFloat()
    }

    /**
     * Splits time into count consecutive windows of step milliseconds starting at start. Each bar
     * is built by entryFactory from its index and its inclusive bounds. The result is a single
     * unlabeled BarChartData holding one data set.
     */
    private fun createBarEntries(
        start: Long,
        step: Long,
        count: Int,
        entryFactory: (index: Int, startTime: Long, endTime: Long) -> BarEntry
    ): List<BarChartData> {
        val values = mutableListOf<BarEntry>()
        for (i in 0 until count) {
            val start = start + step * i
            // Subtracting one makes each end inclusive, so a log on a boundary lands in only one
            // window.
            val end = start + step - 1
            val entry = entryFactory(i, start, end)
            values.add(entry)
        }

        val iconColor = ContextCompat.getColor(appContext, R.color.charBarColor)
        val valueTextColor = ContextCompat.getColor(
            appContext,
            R.color.charBarValueTextColor
        )

        // Styling is shared with the trend builders through setupBarDataSet, passing the two bar
        // color resources and the class duration formatter.
        val entries = BarDataSet(values, "").apply {
            setupBarDataSet(
                backGroundColor = iconColor,
                color = valueTextColor,
                formatter = this@ChartDataSourceImpl.valueFormatter
            )
        }
        return listOf(BarChartData("", BarData(listOf(entries))))
    }

    /**
     * One bar per calendar month, going back from the current month. The x value barCount - i puts
     * the current month at x = 7 on the right and the oldest at x = 1. Each value covers the whole
     * month, from day 1 at start of day to the last day at end of day.
     */
    private fun createMonthlyBarDataSet(
        barCount: Int = this.barCount,
        formatter: ValueFormatter,
        getValue: (LongRange, Panel?) -> Float,
        panel: Panel?
    ): BarDataSet {
        val iconColor = ContextCompat.getColor(appContext, R.color.charBarColor)
        val valueTextColor =
            ContextCompat.getColor(
                appContext,
                R.color.charBarValueTextColor
            )
        val values = ArrayList<BarEntry>()
        for (i in 0 until barCount) {
            // Starts from a fresh calendar set to now on each pass, so moves made for one bar
            // never carry into the next.
            Calendar.getInstance().run {
                // Month i bars back from the current one; day 1 first, so a long month never rolls
                // over into the next one, and add() moves into earlier years as needed.
                set(Calendar.DATE, 1)
                add(Calendar.MONTH, -i)

                set(Calendar.DATE, 1)
                // from is midnight at the start of the first day of the target month.
                setToStartOfDay()
                val from = time.time

                set(Calendar.DATE, getActualMaximum(Calendar.DATE))
                // getActualMaximum gives that month's real length (28 to 31), so to is the end of
                // its last day.
                setToEndOfDay()
                val to = time.time

                val value = getValue(from..to, panel)
                // The newest bar gets a fixed label and older bars are formatted with getMonth() +
                // 1 of the calendar after it was moved.
                val label =
                    if (i == 0) appContext.getString(R.string.current_month) else
                        appContext.getString(R.string.format_month, getMonth() + 1)
                BarEntry(
                    (barCount - i).toFloat(),
                    value,
                    label
                )
            }.let {
                values.add(it)
            }
        }

        return BarDataSet(values, "").apply {
            setupBarDataSet(
                backGroundColor = iconColor,
                color = valueTextColor,
                formatter = formatter
            )
        }
    }

    /**
     * One bar per day going back from today, each covering the range from getDayRangeOrDefault
     * moved back by whole 24-hour steps. The current day is at x = barCount and older days fall to
     * the left.
     */
    private fun createDailyBarDataSet(
        barCount: Int = this.barCount,
        formatter: ValueFormatter,
        getValue: (LongRange, Panel?) -> Float,
        panel: Panel?
    ): BarDataSet {
        val iconColor = ContextCompat.getColor(appContext, R.color.charBarColor)
        val valueTextColor =
            ContextCompat.getColor(
                appContext,
                R.color.charBarValueTextColor
            )
        val todayRange = getDayRangeOrDefault()
        val values = ArrayList<BarEntry>()
        for (i in 0 until barCount) {
            // Shifts both ends by i days in milliseconds. For i = 2 each end moves back by
            // 172800000.
            val duration = todayRange.let {
                (it.first - (i * 86400000L))..(it.last - (i * 86400000L))
            }
            Calendar.getInstance().run {
                // The calendar is set only to read the day of month for the label, which is taken
                // from the window's start.
                timeInMillis = duration.first
                val value = getValue(duration, panel)
                val label =
                    if (i == 0) appContext.getString(R.string.today) else
                        appContext.getString(R.string.format_day, getDayOfMonth())
                BarEntry(
                    (barCount - i).toFloat(),
                    value,
                    label
                )
            }.let {
                values.add(it)
            }
        }

        return BarDataSet(values, "").apply {
            setupBarDataSet(
                backGroundColor = iconColor,
                color = valueTextColor,
                formatter = formatter
            )
        }
    }

    /**
     * One bar per Monday-based week going back from the current week. Each window is exactly
     * 604800000 ms long, starting at the start of this week's Monday minus i weeks. As in the
     * other trends, the current week is at x = barCount.
     */
    private fun createWeeklyBarDataSet(
        barCount: Int = this.barCount,
        formatter: ValueFormatter,
        getValue: (LongRange, Panel?) -> Float,
        panel: Panel?
    ): BarDataSet {
        val iconColor =
            ContextCompat.getColor(appContext, R.color.charBarColor)
        val valueTextColor =
            ContextCompat.getColor(
                appContext,
                R.color.charBarValueTextColor
            )
        val hasMillsInWeek = getDayRangeOrDefault()

        // Weeks start on Monday; Sunday is six days after it
        val daysFromMonday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let {
            // Calendar numbers days from Sunday = 1 to Saturday = 7. Subtracting 2 gives Monday 0
            // through Saturday 5, and only Sunday goes negative, becoming 6. A Wednesday (4) gives
            // 2.
            val day = it - 2
            if (day >= 0) {
                day
            } else {
                6
            }
        }

        // Goes back from the start of the current day by the days since Monday, reaching the start
        // of this week.
        val thisWeekStartMills = hasMillsInWeek.first - daysFromMonday * 86400000L

        val values = ArrayList<BarEntry>()
        for (i in 0 until barCount) {
            val start = thisWeekStartMills - (i * 604800000L)
            // The end is inclusive, one millisecond before the next week starts.
            val duration = start..(start + 604800000L - 1)
            val value = getValue(duration, panel)
            val calendar = Calendar.getInstance().apply {
                timeInMillis = start
            }
            // Older weeks are labeled with the day of month of their Monday.
            val label =
                if (i == 0) appContext.getString(R.string.current_week)
                else appContext.getString(R.string.format_day, calendar.getDayOfMonth())
            BarEntry(
                (barCount - i).toFloat(),
                value,
                label
            ).let {
                values.add(it)
            }
        }

        return BarDataSet(values, "").apply {
            setupBarDataSet(
                backGroundColor = iconColor,
                color = valueTextColor,
                formatter = formatter
            )
        }
    }

    /**
     * Treats id as the start time in milliseconds of a seven-day span. It builds seven daily
     * working-duration bars at x = 0..6, each labeled with its day of month, then lets getData add
     * totals and pies for the same span.
     */
    override suspend fun getPanelItemsById(id: Long, panel: Panel?): List<ChartEntry> =
        withContext(Dispatchers.IO) {
            val step = 86400000L
            val count = 7

            val data =
                createBarEntries(id, step, count) { index: Int, startTime: Long, endTime: Long ->
                    val value: Float = appDataBase
                        .compositeEntityDao
                        .sumWorkingDuration(startTime, endTime, panel)
                        .toFloat()
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = startTime
                    }
                    val label =
                        appContext.getString(
                            R.string.format_day,
                            calendar.getDayOfMonth()
                        )
                    BarEntry(
                        index.toFloat(),
                        value,
                        label
                    )
                }

            // 1000 * 60 * 60 * 24 * 7 is 604800000, which still fits in Int before being added to
            // the Long id. The span end is therefore the last millisecond of the seventh day.
            getData(id, id + 1000 * 60 * 60 * 24 * 7 - 1, data, panel)
        }

    /**
     * Covers one calendar day split into 24 hourly bars. date.month goes straight into
     * Calendar.MONTH, so it must use Calendar's zero-based months.
     */
    override suspend fun getPanelItemsByState(date: CalendarDate, panel: Panel?): List<ChartEntry> {
        return withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, date.year)
                set(Calendar.MONTH, date.month)
                set(Calendar.DATE, date.day)
                setToStartOfDay()
            }

            val start = calendar.time.time
            calendar.setToEndOfDay()
            val end = calendar.time.time

            // One hour in milliseconds. Twenty-four such windows from start cover the day, and
            // createBarEntries makes each hour end one millisecond before the next.
            val step = 60 * 60 * 1000

            val barChartContent = createBarEntries(start, step.toLong(), 24) { count, startTime, endTime ->
                val value = appDataBase
                    .compositeEntityDao
                    .sumWorkingDuration(startTime, endTime, panel)
                    .toFloat()
                // The x value and the hour label both use the window index 0..23.
                BarEntry(
                    count.toFloat(),
                    value,
                    appContext.getString(R.string.format_hour, count)
                )
            }
            return@withContext getData(start, end, barChartContent, panel)
        }
    }

    /**
     * Builds the overview cards: four text values for today and for all time, then two trend
     * entries for tomato counts and working duration. Each trend offers day, week and month bar
     * sets. Every query ends at the current time.
     */
    override suspend fun getPanelItems(panel: Panel?): List<ChartEntry> {
        return withContext(Dispatchers.IO) {
            val range = getDayRangeOrDefault()
            val end = System.currentTimeMillis()
            // Today runs from the start of the day range to now. The all-time totals below run
            // from 0 to now.
            val todayTomatoCount =
                appDataBase.compositeEntityDao.sumTomatoCount(range.first, end, panel)
            val totalTomatoCount =
                appDataBase.compositeEntityDao.sumTomatoCount(0L, end, panel)
            val todayWorkingDuration =
                appDataBase.compositeEntityDao.sumWorkingDuration(range.first, end, panel)
            val totalWorkingDuration = appDataBase
                .compositeEntityDao
                .sumWorkingDuration(0L, end, panel)

            // Each formatter instance is shared by the three sets of its trend.
            val tomatoTrendFormatter = IntValueFormatter()
            val workingTrendFormatter = DurationValueFormatter()

            val cardContent = listOf(
                TextChartEntry(
                    appContext.getString(R.string.today_tomato_count),
                    createSpannableValue(todayTomatoCount.toString())
                ),
                TextChartEntry(
                    appContext.getString(R.string.today_working_duration),
                    createSpannableValue(DurationFormatter.formatSpaced(todayWorkingDuration))
                ),
                TextChartEntry(
                    appContext.getString(R.string.total_tomato_count),
                    createSpannableValue(totalTomatoCount.toString())
                ),
                TextChartEntry(
                    appContext.getString(R.string.total_working_duration),
                    createSpannableValue(DurationFormatter.formatSpaced(totalWorkingDuration))
                ),
                BarChartEntry(
                    appContext.getString(R.string.recent_tomato_trend),
                    listOf(
                        BarChartData(
                            appContext.getString(R.string.day),
                            BarData(
                                listOf(
                                    createDailyBarDataSet(
                                        formatter = tomatoTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getTomatoCount,
                                        panel = panel
                                    )
                                )
                            )
                        ),
                        BarChartData(
                            appContext.getString(R.string.week),
                            BarData(
                                listOf(
                                    createWeeklyBarDataSet(
                                        formatter = tomatoTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getTomatoCount,
                                        panel = panel
                                    )
                                )
                            )
                        ),
                        BarChartData(
                            appContext.getString(R.string.month),
                            BarData(
                                listOf(
                                    createMonthlyBarDataSet(
                                        formatter = tomatoTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getTomatoCount,
                                        panel = panel
                                    )
                                )
                            )
                        )
                    ).onEach { it.data.setValueFormatter(tomatoTrendFormatter) },
                    valueFormatter = IntegerValueFormatter()
                ),
                BarChartEntry(
                    appContext.getString(R.string.recent_working_trend),
                    listOf(
                        BarChartData(
                            appContext.getString(R.string.day),
                            BarData(
                                listOf(
                                    createDailyBarDataSet(
                                        formatter = workingTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getWorkingDuration,
                                        panel = panel
                                    )
                                )
                            )
                        ),
                        BarChartData(
                            appContext.getString(R.string.week),
                            BarData(
                                listOf(
                                    createWeeklyBarDataSet(
                                        formatter = workingTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getWorkingDuration,
                                        panel = panel
                                    )
                                )
                            )
                        ),
                        BarChartData(
                            appContext.getString(R.string.month),
                            BarData(
                                listOf(
                                    createMonthlyBarDataSet(
                                        formatter = workingTrendFormatter,
                                        getValue = this@ChartDataSourceImpl::getWorkingDuration,
                                        panel = panel
                                    )
                                )
                            )
                        )
                    ).onEach { it.data.setValueFormatter(workingTrendFormatter) },
                    valueFormatter = valueFormatter
                )
            )
            return@withContext cardContent
        }
    }

    /**
     * Sums working duration per timer type over the range and returns one slice per type worth
     * more than 5% of the total. A log whose timer is missing or has no type counts under index 0.
     * Indices map to TimerType.values() shifted by one, and index 0 or any out-of-range index is
     * labeled type_none.
     */
    private suspend fun createPieEntriesByTimerType(
        start: Long,
        end: Long,
        panel: Panel?
    ): List<PieEntry> {
        val typeDurationMap = mutableMapOf<Int, Long>()
        val logs = appDataBase
            .compositeEntityDao
            .getLogsBetween(start, end, panel)

        // Caches each timer's type index by timer id, so the timer table is queried once per timer
        // rather than once per log.
        val timerTypeMap = mutableMapOf<Long, Int>()
        var totalWorkingDuration = 0L
        logs.forEach { log ->
            val type = timerTypeMap[log.timerId]
                ?: (appDataBase
                    .timerItemDao
                    .getTimerItem(log.timerId)
                    ?.type
                    ?.index
                    ?: 0).also { timerTypeMap[log.timerId] = it }

            val duration = typeDurationMap[type] ?: 0L
            typeDurationMap[type] = duration + log.workingDuration
            totalWorkingDuration += log.workingDuration
        }

        return mutableListOf<PieEntry>()
            .apply {
                // With a total of 1000, a type summing to 50 gives exactly 0.05 and is dropped,
                // while 51 is kept. If every log has zero duration the ratio is NaN, the
                // comparison is false and the zero slices are kept.
                typeDurationMap.forEach { (typeIndex, duration) ->
                    val typeName = TimerType.values().getOrNull(typeIndex - 1)?.typeName
                        ?: R.string.type_none
                    if (duration.toFloat() / totalWorkingDuration <= 0.05) {
                        return@forEach
                    }
                    this += PieEntry(
                        duration.toFloat(),
                        appContext.getString(typeName)
                    )
                }
            }
    }

    /**
     * Builds the detail entries for a time range: a tomato count card, a working duration card,
     * the distribution bars the caller built, and a group of two pies. One pie groups working
     * duration by log tag and the other by timer type.
     */
    private suspend fun getData(
        startTime: Long,
        endTime: Long,
        distributionData: List<BarChartData>,
        panel: Panel?
    ): List<ChartEntry> {
        return withContext(Dispatchers.IO) {
            val tomatoCount =
                appDataBase.compositeEntityDao.sumTomatoCount(startTime, endTime, panel)
            val workingDuration =
                appDataBase.compositeEntityDao.sumWorkingDuration(startTime, endTime, panel)
            val tagDurationMap = mutableMapOf<String, Long>()
            val logs = appDataBase
                .compositeEntityDao
                .getLogsBetween(startTime, endTime, panel)
            var totalWorkingDuration = 0L

            // Adds up working duration per exact tag string and keeps the overall total for the
            // percentage cut below.
            logs.forEach { log ->
                val tag = log.tag
                val duration = tagDurationMap[tag] ?: 0L
                tagDurationMap[tag] = duration + log.workingDuration
                totalWorkingDuration += log.workingDuration
            }

            val entries = mutableListOf<PieEntry>()

            // Blank tags are labeled type_none. Slices at or below 5% of the range's working
            // duration are dropped, the same rule createPieEntriesByTimerType uses.
            tagDurationMap.forEach { (tag, duration) ->
                val label = if (tag.isNotBlank()) tag else
                    appContext.getString(R.string.type_none)
                if (duration.toFloat() / totalWorkingDuration <= 0.05) {
                    return@forEach
                }
                entries += PieEntry(
                    duration.toFloat(),
                    label
                )
            }

            val tagChartData = createPieData(entries)
            // Reads the logs a second time to group them by timer type, with the same bounds and
            // panel filter.
            val typeChartData = createPieData(createPieEntriesByTimerType(startTime, endTime, panel))
            return@withContext listOf(
                TextChartEntry(
                    appContext.getString(R.string.tomato_count),
                    createSpannableValue(tomatoCount.toString())
                ),
                TextChartEntry(
                    appContext.getString(R.string.working_duration),
                    createSpannableValue(DurationFormatter.formatSpaced(workingDuration))
                ),
                BarChartEntry(
                    appContext.getString(R.string.working_distribution),
                    distributionData,
                    valueFormatter
                ),
                GroupChartEntry(
                    appContext.getString(R.string.working_category),
                    listOf(
                        PieChartData(
                            appContext.getString(R.string.timer_log_data_by_tag),
                            tagChartData
                        ),
                        PieChartData(
                            appContext.getString(R.string.timer_log_data_by_timer_type),
                            typeChartData
                        )
                    )
                )
            )
        }

    }
}
