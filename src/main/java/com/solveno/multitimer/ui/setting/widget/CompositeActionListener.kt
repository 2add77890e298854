/*
 * Handles the buttons of CompositeSettingItemView by action: ungrouping a list, grouping selected
 * components, duplicating, appending a new timer and deleting. Two structures must stay in step:
 * the owner's timerList model and the children of binding.container, whose tag holds the component
 * each child shows. selectedIndexes are child positions in that container. Every branch edits the
 * model and the views together. The branches that read the selection clear it and refresh the
 * action buttons afterward, because the stored indexes stop matching the children once views move.
 */
package com.solveno.multitimer.ui.setting.widget

import android.view.View
import app.ui.helpers.minutesToMillis
import app.ui.helpers.showRepeatDialog
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.ColorPickItem
import com.solveno.multitimer.model.CompositeTimerComponent
import com.solveno.multitimer.model.CompositeTimerItem
import com.solveno.multitimer.model.CompositeTimerList
import com.solveno.multitimer.ui.setting.widget.composite.CompositeItemView
import com.solveno.multitimer.ui.setting.widget.composite.CompositeListView
import com.solveno.multitimer.ui.setting.widget.composite.CompositeUncheckRunnable

class CompositeActionListener(private val action: Int, private val owner: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Ungroup the selected list back into its components
            0 -> {
                val owner = owner as CompositeSettingItemView
                // Only the first selected index is used, and its child must be tagged with a
                // CompositeTimerList.
                val toAddIndex = owner.selectedIndexes.first()
                val expandedView = owner.binding.container.getChildAt(toAddIndex)
                val compositeList = expandedView.tag as CompositeTimerList
                owner.binding.container.removeView(expandedView)
                owner.timerList?.list?.let { list ->
                    list.remove(compositeList)
                    // Components are inserted at the same index in reverse order so they end up in
                    // their original order; a list of a, b, c at index 2 inserts c, then b, then a
                    // at 2, leaving a, b, c at 2, 3 and 4.
                    compositeList.list.reversed().forEach { component ->
                        owner.timerList?.insertComponent(toAddIndex, component)
                        owner.addSubView(component, toAddIndex)
                    }
                }
                owner.selectedIndexes.clear()
                owner.updateActionButtons()
            }
            // Group the selected components into a new list
            1 -> {
                val owner = owner as CompositeSettingItemView
                // Ascending order puts the components into the new list in their on-screen order
                // and makes the lowest index the group's position.
                val sortedIndexes = owner.selectedIndexes.sorted()
                val startIndex = sortedIndexes.first()

                val newComponent = CompositeTimerList(1)
                sortedIndexes.forEach { index ->
                    val view = owner.binding.container.getChildAt(index)
                    val component = view.tag as CompositeTimerComponent
                    owner.timerList?.removeComponent(component)
                    newComponent.addComponent(component)
                }
                // Views are removed from the highest index down so each removal leaves the lower
                // indexes valid; with 1 and 3 selected, removing 1 first would shift the old 3 to
                // 2.
                sortedIndexes.reversed().forEach { index ->
                    val view = owner.binding.container.getChildAt(index)
                    owner.binding.container.removeView(view)
                }

                owner.timerList?.insertComponent(startIndex, newComponent)
                val view = owner.addSubView(newComponent, startIndex)
                // After grouping, the repeat dialog is shown with a RepeatTimesAction bound to the
                // new group's view.
                owner.context.showRepeatDialog(RepeatTimesAction(view))

                owner.selectedIndexes.clear()
                owner.updateActionButtons()
            }
            // Duplicate the selected components
            2 -> {
                val owner = owner as CompositeSettingItemView
                owner.selectedIndexes.sorted().forEach { index ->
                    val view = owner.binding.container.getChildAt(index)
                    when (view) {
                        is CompositeListView -> view.post(CompositeUncheckRunnable(0, view))
                        is CompositeItemView -> view.post(CompositeUncheckRunnable(1, view))
                    }
                    // Each selected child's component contributes its parent value, which is
                    // appended to the model and shown as a new last view. Appending at the end
                    // leaves the indexes of the remaining selected children unchanged.
                    val component =
                        (view.tag as CompositeTimerComponent)
                            .parent.also {
                                owner.timerList?.addComponent(it)
                            }
                    owner.addSubView(
                        component,
                        -1
                    )
                }
                owner.selectedIndexes.clear()
                owner.updateActionButtons()
            }
            // Append a new one-minute timer with a random palette color
            3 -> {
                val owner = owner as CompositeSettingItemView
                val colorIndex = ColorPickItem.random.nextInt(ColorPickItem.colorList.size)
                // nextInt already returns an index below the list size, so the modulo leaves it
                // unchanged.
                val color = ColorPickItem.colorList[colorIndex % ColorPickItem.colorList.size]
                val item = AlarmItem.create(
                    System.currentTimeMillis(),
                    owner.dataSource.defaultRingTone
                )
                val newComponent = CompositeTimerItem(
                    "",
                    minutesToMillis(1),
                    1,
                    color,
                    item
                )
                owner.timerList?.addComponent(newComponent)
                // Unlike the other branches, this one keeps the current selection and does not
                // refresh the action buttons.
                owner.addSubView(
                    newComponent,
                    -1
                )
            }
            // Delete the selected components
            4 -> {
                val owner = owner as CompositeSettingItemView
                // Descending order keeps lower indexes valid while children are removed; with 0
                // and 2 selected, child 2 goes first.
                owner.selectedIndexes.sortedDescending().forEach { index ->
                    val view = owner.binding.container.getChildAt(index)
                    val component = view.tag as CompositeTimerComponent
                    owner.timerList?.removeComponent(component)
                    owner.binding.container.removeView(view)
                }
                owner.selectedIndexes.clear()
                owner.updateActionButtons()
            }
            else -> throw NullPointerException()
        }
    }
}
