package app.core.timer.ui.chart

/**
 * A card with a title and a single styled figure.
 */
class TextChartEntry(
    override val title: String,
    val content: CharSequence
) : ChartEntry(1)
