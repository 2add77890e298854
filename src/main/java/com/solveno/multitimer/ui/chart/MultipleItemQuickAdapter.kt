/*
 * Binds chart cards in a RecyclerView, drawing each ChartEntry as a text card, a bar chart or a
 * pie chart according to its runtime class. Bar and pie entries carry a list of labelled datasets.
 * The card first shows the dataset at index 0, and setupMagicIndicator builds a tab strip that
 * reports the tapped index so the chart's data can be swapped. Each tab callback keeps the chart
 * view and dataset list of the entry that was bound when the strip was built.
 */
package com.solveno.multitimer.ui.chart

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.core.timer.ui.chart.BarChartEntry as BarChartItem
import app.core.timer.ui.chart.ChartEntry
import app.core.timer.ui.chart.GroupChartEntry as PieChartItem
import app.core.timer.ui.chart.TextChartEntry as TextItem
import app.timer.core.ui.chart.tab.TabNavigatorAdapter as ChartTitleNavigatorAdapter
import app.store.DurationFormatter
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.setupBarChart
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MultipleItemQuickAdapter(
    data: MutableList<ChartEntry>? = null,
) : BaseMultiItemQuickAdapter<ChartEntry, BaseViewHolder>(data) {

    /**
     * Item types 1 to 3, read from each entry's itemType, pick the card layout. The same convert
     * runs for all three, so a layout must contain every view id that its entry's class looks up.
     */
    init {
        addItemType(1, R.layout.fragment_chart_list_small_card)
        addItemType(2, R.layout.fragment_chart_list_medium_card)
        addItemType(3, R.layout.fragment_chart_list_large_card)
    }

    override fun convert(holder: BaseViewHolder, item: ChartEntry) {
        // Dispatch is by the entry's class, not its item type; any other ChartEntry subtype leaves
        // the inflated views unbound.
        when (item) {
            is TextItem -> {
                holder.setText(R.id.title, item.title)
                holder.setText(R.id.content, item.content)
            }

            is BarChartItem -> {
                // Starts at 0, so the first dataset is drawn first; items must not be empty or the
                // index lookups below throw.
                var selectedPosition = 0
                val labels = item.items.map {
                    it.label
                }
                // Mapped once per bind so the tab callback can pick a dataset by index; tab i maps
                // to items[i] because both lists keep item order.
                val barDataList = item.items.map {
                    it.data
                }
                holder.setText(R.id.title, item.title)
                val barChart = holder.getView<BarChart>(R.id.chart_view)
                barChart.setupBarChart(
                    barData = item.items[selectedPosition].data,
                    formatter = item.valueFormatter
                )
                val magicIndicator = holder.getView<MagicIndicator>(R.id.magic_indicator)
                magicIndicator.setVisibleOrGone(labels.size > 1)
                // With zero or one label the strip is hidden and gets no navigator, and return
                // leaves convert because nothing follows in this branch.
                if (labels.size <= 1) return
                setupMagicIndicator(
                    magicIndicator = magicIndicator,
                    labels = labels
                ) {
                    selectedPosition = it
                    barChart.setupBarChart(
                        barData = barDataList[it],
                        formatter = item.valueFormatter
                    )
                }
            }

            is PieChartItem -> {
                var selectedPosition = 0
                holder.setText(R.id.title, item.title)
                val pieDataList = item.items.map {
                    it.data
                }
                val magicIndicator = holder.getView<MagicIndicator>(R.id.magic_indicator)
                val pieChart = holder.getView<PieChart>(R.id.pie_chart)
                val pieData = item.items[selectedPosition].data
                pieChart.apply {
                    setUsePercentValues(true)
                    description.isEnabled = false
                    setExtraOffsets(5f, 10f, 5f, 5f)

                    dragDecelerationFrictionCoef = 0.95f

                    // Totals the y values of dataset 0, truncated by toLong, so a sum of 90.7 is
                    // formatted as 90.
                    centerText = context.getString(
                        R.string.pie_center_text_format,
                        DurationFormatter.formatCompact(pieData.yValueSum.toLong())
                    )
                    setCenterTextSize(20f)
                    setCenterTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    setDrawCenterText(true)

                    // Both radii are percentages of the chart radius, so the translucent ring in
                    // the surface color spans 58 to 61 percent, drawn at alpha 110 of 255.
                    holeRadius = 58f
                    transparentCircleRadius = 61f
                    val backgroundColor = ContextCompat.getColor(context, R.color.surfaceColor)
                    isDrawHoleEnabled = true
                    setHoleColor(backgroundColor)
                    setTransparentCircleColor(backgroundColor)
                    setTransparentCircleAlpha(110)
                    rotationAngle = 0f
                    isRotationEnabled = true
                    isHighlightPerTapEnabled = true
                    // Runs on every bind, including rebinds of recycled views, for a duration in
                    // milliseconds taken from a resource.
                    animateY(
                        context.resources.getInteger(R.integer.chart_animation),
                        Easing.EaseInOutQuad
                    )
                    legend?.let {
                        it.form = Legend.LegendForm.NONE
                        it.orientation = Legend.LegendOrientation.VERTICAL
                        it.setDrawInside(false)
                        it.xEntrySpace = 7f
                        it.yEntrySpace = 0f
                        it.yOffset = 0f
                        it.isEnabled = false
                    }
                    setUsePercentValues(false)
                    setEntryLabelColor(Color.BLACK)
                    setEntryLabelTextSize(12f)
                    // Clears any highlight, since a recycled holder hands the same PieChart view
                    // to another entry.
                    highlightValues(null)
                }
                pieChart.data = pieData
                val labels = item.items.map {
                    it.label
                }
                // Unlike the bar branch, this builds the strip even for a single label and leaves
                // its visibility unchanged.
                setupMagicIndicator(
                    magicIndicator = magicIndicator,
                    labels = labels
                ) {
                    selectedPosition = it
                    // Setting data does not repaint by itself, so invalidate redraws the chart
                    // with the chosen dataset.
                    pieChart.data = pieDataList[it]
                    pieChart.invalidate()
                }
            }
        }
    }

    /**
     * Replaces any existing navigator. FragmentContainerHelper tracks the selection because no
     * ViewPager drives the indicator, and adjust mode spreads the titles across the strip. On each
     * tap the helper moves the indicator first, then onSelect receives the index.
     */
    fun setupMagicIndicator(
        magicIndicator: MagicIndicator,
        labels: List<String>,
        onSelect: (Int) -> Unit
    ) {
        val helper = FragmentContainerHelper(magicIndicator)
        magicIndicator.navigator = CommonNavigator(context).apply {
            isAdjustMode = true
            adapter = ChartTitleNavigatorAdapter(labels) {
                helper.handlePageSelected(it)
                onSelect(it)
            }
        }
    }
}
