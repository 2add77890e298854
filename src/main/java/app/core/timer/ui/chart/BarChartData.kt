package app.core.timer.ui.chart

import com.github.mikephil.charting.data.BarData

/**
 * One series of a bar chart card, shown under its tab label.
 */
data class BarChartData(
    val label: String,
    val data: BarData
)
