package app.core.timer.ui.chart

import com.github.mikephil.charting.data.PieData

/**
 * One series of a pie chart card, shown under its tab label.
 */
data class PieChartData(
    val label: String,
    val data: PieData
)
