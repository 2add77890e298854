package app.core.timer.ui.chart

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * A bar chart card: one tab per series; valueFormatter labels the value axis.
 */
class BarChartEntry(
    override val title: String,
    val items: List<BarChartData>,
    val valueFormatter: ValueFormatter? = null
) : ChartEntry(2)
