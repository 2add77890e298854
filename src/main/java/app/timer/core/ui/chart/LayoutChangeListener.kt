package app.timer.core.ui.chart

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Starts the fragment's postponed enter transition once the chart list has laid out its cards,
 * then stops listening.
 */
class LayoutChangeListener(
    private val fragment: Fragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.startPostponedEnterTransition()
    }
}
