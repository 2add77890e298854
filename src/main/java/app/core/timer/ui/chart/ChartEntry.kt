package app.core.timer.ui.chart

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One card of the chart screen. The item type picks the card layout: 1 small (text), 2 medium (bar
 * chart), 3 large (pie chart).
 */
abstract class ChartEntry(override val itemType: Int) : MultiItemEntity {
    abstract val title: String
}
