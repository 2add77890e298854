/*
 * Forwards an item selection from a CompositeListView child to the list view's onItemSelected
 * callback for kinds 0 and 1. With no callback set, the selection is dropped, and any other kind
 * throws NullPointerException.
 */
package com.solveno.multitimer.ui.setting.widget.composite

import android.view.View
import com.solveno.multitimer.model.CompositeTimerItem

class CompositeListItemCallback(private val kind: Int, private val listView: Any) :
    (View, CompositeTimerItem) -> Unit {

    override fun invoke(view: View, compositeTimerItem: CompositeTimerItem) {
        when (kind) {
            0, 1 -> {
                val listener = (listView as CompositeListView).onItemSelected
                listener?.invoke(view, compositeTimerItem)
            }
            else -> throw NullPointerException()
        }
    }
}
