/*
 * Feeds a MagicIndicator CommonNavigator: one text title per string in viewData and a single line
 * indicator. The navigator asks for getCount titles and builds each with getTitleView. A tap only
 * calls onClick with that title's index; moving the selection is left to the caller.
 */
package app.timer.core.ui.chart.tab

import android.content.Context
import androidx.core.content.ContextCompat
import com.solveno.multitimer.huawei.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * One title per entry of viewData with a line under the selected one; a tap on a title reports
 * its index to onClick.
 */
class TabNavigatorAdapter(
    private val viewData: List<String>,
    private val onClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    /**
     * An empty list gives no titles.
     */
    override fun getCount(): Int = viewData.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            text = viewData[index]
            normalColor = ContextCompat.getColor(context, R.color.onSurfaceColor)
            selectedColor = ContextCompat.getColor(context, R.color.titleSelectedColor)
            // The lambda captures index, so each title reports its own position; for example, a
            // tap on the third title calls onClick(2).
            setOnClickListener { onClick(index) }
        }

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            setColors(ContextCompat.getColor(context, R.color.titleSelectedColor))
            // Half the current line height rounds the ends fully; for example, a 6 px line gets a
            // 3 px radius.
            roundRadius = lineHeight / 2
        }
}
