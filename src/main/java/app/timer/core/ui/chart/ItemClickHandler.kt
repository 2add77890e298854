package app.timer.core.ui.chart

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a chart card binds it anew, which redraws its chart from the first series.
 */
class ItemClickHandler(
    private val adapter: BaseQuickAdapter<*, *>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.notifyItemChanged(position)
    }
}
