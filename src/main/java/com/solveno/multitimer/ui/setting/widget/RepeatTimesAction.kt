/*
 * Applies a repeat count to a CompositeListView by storing it in its timer list, if present, and
 * showing it; other views are ignored.
 */
package com.solveno.multitimer.ui.setting.widget

import android.view.View
import com.solveno.multitimer.ui.setting.widget.composite.CompositeListView

internal class RepeatTimesAction(private val targetView: View?) : (Int) -> Unit {
    override fun invoke(times: Int) {
        (targetView as? CompositeListView)?.run {
            compositeTimerList?.repeatTimes = times
            binding.repeatTimes.text = times.toString()
        }
    }
}
