/*
 * Loads one timer's history for one calendar month from LocalDataStore on the IO dispatcher and
 * publishes it through entries, with a year.month heading in title. The timer id comes from the
 * saved state under TIMER_ID_KEY, and without it only the title is posted. The init block loads
 * the current month, and the fragment calls setupData again after each pick.
 */
package com.solveno.multitimer.ui.timerLog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.LocalDataStore
import app.ui.helpers.getMonth
import app.ui.helpers.getYear
import app.ui.timerlog.TimerLogDay
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class TimerLogViewModel @Inject constructor(
    private val dataSource: LocalDataStore,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    val entries = MutableLiveData<List<TimerLogDay>>()
    val title = MutableLiveData<String>()

    var year: Int = currentYear
    var month: Int = currentMonth

    init {
        setupData(currentYear, currentMonth)
    }

    /**
     * Runs on a background thread, which is why both LiveData updates use postValue.
     */
    fun setupData(year: Int, month: Int) = viewModelScope.launch(Dispatchers.IO) {
        // The month is not zero-padded, so a single-digit month shows one digit after the dot.
        title.postValue("$year.$month")

        val timerId = savedStateHandle.get<Long>("TIMER_ID_KEY")
        if (timerId != null) {
            val date = Calendar.getInstance()
            // Calendar months are zero-based, hence month - 1; this moves to the first day at
            // 00:00:00.
            date[year, month - 1, 1, 0, 0] = 0
            // The fields set above leave the current millisecond in place; the month starts at .000.
            date[Calendar.MILLISECOND] = 0
            val start = date.time
            // getActualMaximum reads the calendar already set to the target month, so the end
            // falls on that month's real last day at 23:59:59.999, and the inclusive LongRange
            // covers the whole month in epoch milliseconds.
            date[year, month - 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59] = 59
            date[Calendar.MILLISECOND] = 999
            val end = date.time
            val range = LongRange(start.time, end.time)

            entries.postValue(
                dataSource.getPanelHistory(
                    timerId,
                    range
                )
            )
        }
    }

    val currentMonth: Int
        get() {
            val ca = Calendar.getInstance()
            // Adds 1 to give the one-based month that setupData expects, since it subtracts 1
            // again.
            return ca.getMonth() + 1
        }

    val currentYear: Int
        get() {
            val ca = Calendar.getInstance()
            return ca.getYear()
        }
}
