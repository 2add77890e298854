/*
 * Backs a chart screen with three tabs: an overall view, a single day and a seven-day span, each
 * of whose ChartEntry lists is cached in tabData. Tab selection, day or week stepping and panel
 * filter changes all run on the main dispatcher. Each one loads entries from PanelItemSource for
 * currentPanel, publishes them through chartData, and refreshes title and isPast from currentDay
 * or weekStart. Changing the filter clears every cached tab and reloads the tab that was showing.
 */
package com.solveno.multitimer.ui.chart

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.timer.ui.chart.CalendarDate
import app.core.timer.ui.chart.ChartEntry
import app.settings.TimerSettings
import app.store.LocalDataStore
import app.store.PanelItemSource
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import app.ui.helpers.getDateMillis
import app.ui.helpers.getDayOfMonth
import app.ui.helpers.getMonth
import app.ui.helpers.getYear
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChartViewModel(
    private val dataSource: LocalDataStore,
    private val chartDataSource: PanelItemSource,
    private val resourceHandler: ResourceProvider,
    private val preferenceStorage: TimerSettings
) : ViewModel() {

    /**
     * A null value means no panel filter is applied.
     */
    var currentPanel: Panel? = null
    @JvmField var selectedTab = 0
    private val tabTitles = listOf("概览", "天", "周")
    /**
     * Holds one cached list per tab, indexed like tabTitles. An empty list means the tab has not
     * been loaded yet.
     */
    private val tabData = Array(tabTitles.size) { listOf<ChartEntry>() }

    @JvmField var loading = MutableLiveData(false)
    val chartData = MutableLiveData<List<ChartEntry>>(listOf())
    private var currentDay: CalendarDate
    private var weekStart: CalendarDate
    val title = MutableLiveData<String>()
    val isPast = MutableLiveData(false)
    val panels = mutableListOf<Panel>()
    val filterEvent = MutableLiveData<ConsumableEvent<Int>>()

    init {
        // Dispatchers.Main queues this block instead of running it inline, so currentDay and
        // weekStart below are already assigned when it runs.
        viewModelScope.launch(Dispatchers.Main) {
            currentPanel = dataSource.loadPanel(preferenceStorage.currentPanelCreateTime)
            onTabSelected(0)
        }
        currentDay = CalendarDate(
            getYear(Calendar.getInstance()),
            getMonth(Calendar.getInstance()),
            getDayOfMonth(Calendar.getInstance())
        )
        // The week start is taken from the getDateMillis value for Calendar.SATURDAY. buildTitle
        // and updateDisplay compare against the same call.
        val dateMillis = getDateMillis(0, 0, 0, Calendar.SATURDAY)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMillis
        weekStart = CalendarDate(
            getYear(calendar),
            getMonth(calendar),
            getDayOfMonth(calendar)
        )
    }

    fun getTabTitles(): List<String> = tabTitles

    private fun buildTitle(date: CalendarDate): String {
        return when (selectedTab) {
            1 -> {
                val today = Calendar.getInstance()
                val isToday = date.year == getYear(today) && date.month == getMonth(today) &&
                        date.day == getDayOfMonth(today)
                if (isToday) resourceHandler.getString(R.string.today) else date.formatDate()
            }
            2 -> {
                // This is the last millisecond of the seven days that begin at date.
                val endTimeMillis = date.toMillis() + DateUtils.WEEK_IN_MILLIS - 1L
                // When date is the current week start, the end label becomes the so_far string
                // instead of an end date.
                val endTimeStr = if (getDateMillis(
                        0, 0, 0, Calendar.SATURDAY
                    ) == date.toMillis()
                ) {
                    resourceHandler.getString(R.string.so_far)
                } else {
                    val endCalendarDate = Calendar.getInstance()
                    endCalendarDate.timeInMillis = endTimeMillis
                    CalendarDate(
                        getYear(endCalendarDate),
                        getMonth(endCalendarDate),
                        getDayOfMonth(endCalendarDate)
                    ).formatDate()
                }
                "${weekStart.formatDate()} ~ ${endTimeStr}"
            }
            else -> ""
        }
    }

    private fun updateDisplay(tab: Int) {
        when (tab) {
            1 -> {
                title.value = buildTitle(currentDay)
                val today = Calendar.getInstance()
                val c = Calendar.getInstance()
                // This sets only the date fields, so c keeps the current time of day. It is
                // therefore earlier than today only for previous days, and isPast is false for
                // today.
                c.set(currentDay.year, currentDay.month, currentDay.day)
                isPast.value = c < today
            }
            2 -> {
                title.value = buildTitle(weekStart)
                isPast.value =
                    getDateMillis(0, 0, 0, Calendar.SATURDAY) > weekStart.toMillis()
            }
            else -> {

            }
        }
    }

    private fun CalendarDate.formatDate(): String {
        // Calendar months are zero-based, so month 0 with day 9 formats as "1.9". A year other
        // than the current one is prefixed.
        val dayNum = month + 1
        val today = Calendar.getInstance()
        val isCurrentYear = year == getYear(today)
        return if (isCurrentYear) {
            "$dayNum.${day}"
        } else {
            "${year}.$dayNum.${day}"
        }
    }

    fun onTabSelected(position: Int) = viewModelScope.launch(Dispatchers.Main) {
        val tabDate = tabData[position]
        // Reselecting the tab that is already showing does nothing when its data is cached.
        if (selectedTab == position && tabDate.isNotEmpty()) return@launch
        selectedTab = position
        loading.value = true
        withContext(Dispatchers.Main) {
            delay(250)
        }
        // Only an empty cache triggers a query. Otherwise the cached list is republished.
        if (tabDate.isEmpty()) {
            tabData[position] = when (position) {
                1 -> chartDataSource.getPanelItemsByState(currentDay, currentPanel)
                2 -> chartDataSource.getPanelItemsById(
                    weekStart.toMillis(),
                    currentPanel
                )
                else -> chartDataSource.getPanelItems(currentPanel).toList()
            }
            loading.value = false
        }
        loading.value = false
        chartData.value = tabData[position]
        updateDisplay(selectedTab)
    }

    /**
     * The change value is a day offset. For example, -1 subtracts one DAY_IN_MILLIS from the
     * current day and loads that day's entries.
     */
    fun updateDayData(change: Int) = viewModelScope.launch(Dispatchers.Main) {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, currentDay.year)
        c.set(Calendar.MONTH, currentDay.month)
        c.set(Calendar.DAY_OF_MONTH, currentDay.day)
        val time = c.time
        // Adding whole days in milliseconds lets Calendar roll across month and year boundaries.
        c.timeInMillis = time.time + DateUtils.DAY_IN_MILLIS * change
        currentDay = CalendarDate(
            getYear(c),
            getMonth(c),
            getDayOfMonth(c)
        )
        updateDisplay(selectedTab)
        val list = chartDataSource.getPanelItemsByState(
            currentDay,
            currentPanel
        ).toList()
        loading.value = false
        // The new list replaces the cache for the active tab, so a later onTabSelected republishes
        // it.
        tabData[selectedTab] = list
        chartData.value = list
    }

    fun updateWeekData(change: Int) = viewModelScope.launch(Dispatchers.Main) {
        // The change value is a week offset. For example, +1 moves weekStart forward by seven
        // days.
        val millis = weekStart.toMillis() + DateUtils.WEEK_IN_MILLIS * change
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        weekStart = CalendarDate(
            getYear(c),
            getMonth(c),
            getDayOfMonth(c)
        )
        updateDisplay(selectedTab)
        val list = chartDataSource.getPanelItemsById(millis, currentPanel).toList()
        loading.value = false
        tabData[selectedTab] = list
        chartData.value = list
    }

    fun onFilterPanelIndexChanged(selectedIndex: Int) {
        viewModelScope.launch {
            // Index 0 clears the filter. Higher indices map to panels shifted by one, so panels
            // must already be filled by showBottomFilterList.
            currentPanel = if (selectedIndex == 0) null else panels[selectedIndex - 1]
            val oldTabIndex = selectedTab
            // Resetting selectedTab and emptying every cache stops onTabSelected from returning
            // early. The previous tab then reloads with the new filter.
            selectedTab = 0
            tabData.fill(listOf())
            onTabSelected(oldTabIndex)
        }
    }

    fun showBottomFilterList() {
        viewModelScope.launch {
            // Panels are loaded once and reused on later calls.
            if (panels.isEmpty()) {
                panels.addAll(dataSource.getAllPanels())
            }
            val state = 1
            filterEvent.value = ConsumableEvent(state)
        }
    }
}
