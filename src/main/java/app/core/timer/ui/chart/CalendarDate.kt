package app.core.timer.ui.chart

import java.util.Calendar

/**
 * A day; month is zero-based like Calendar.MONTH.
 */
data class CalendarDate(
    val year: Int,
    val month: Int,
    val day: Int
) {
    /** The first millisecond of this day in the default time zone. */
    fun toMillis(): Long = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }.timeInMillis
}
