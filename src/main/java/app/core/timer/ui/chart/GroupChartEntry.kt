package app.core.timer.ui.chart

/**
 * A pie chart card: one tab per grouping of the same figures.
 */
class GroupChartEntry(
    override val title: String,
    val items: List<PieChartData>
) : ChartEntry(3)
