/*
 * Runs one of three actions for a tap on a timer in edit mode, chosen by kind. It uses the
 * SingleTapOnEditMode state for the tapped view, its drawable and the listener that owns the
 * layout and panel id. The actions open the timer's settings, insert a copy after it, or remove it
 * through the layout.
 */
package com.solveno.multitimer.ui.panel.touchListeners

import androidx.navigation.findNavController
import app.ui.helpers.navigateToSettings
import app.timer.state.ActiveStage

class TimerEditModeTapAction(private val kind: Int, private val state: Any) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Open the timer settings
            0 -> {
                val state = state as SingleTapOnEditMode
                val view = state.view
                val timerState = view.drawable?.stateMachine?.currentStage
                // Running means the drawable's state machine is currently in an ActiveStage; a
                // missing drawable or state machine gives false.
                val isRunning =
                    timerState is ActiveStage
                val timerItem = view.drawable?.itemWithAlarms
                if (timerItem != null) {
                    view.findNavController().navigateToSettings(timerItem, isRunning)
                }
            }
            // Insert a copy of the timer right after it
            1 -> {
                val state = state as SingleTapOnEditMode
                val view = state.view
                val layout = state.listener.timerViewLayout
                val panelId = state.listener.panelId
                // indexOf returns -1 when the view is not in sortViewList, and then nothing is
                // copied.
                val index = layout.sortViewList.indexOf(view)
                if (index != -1) {
                    val copy = view.copyWithDuration(panelId)
                    copy.x = view.x
                    copy.y = view.y
                    copy.drawable?.isLocked = true
                    // The copy starts at the original's coordinates and goes right after it in the
                    // list; a timer at index 2 gets its copy at 3.
                    layout.addTimerView(copy, index + 1)
                    val changeListener = layout.editEventListener
                    if (changeListener != null) {
                        val drawable = copy.drawable!!
                        // Reports the copy to the edit listener the same way a dropped timer is
                        // reported.
                        changeListener.onItemDropped(copy, drawable.itemWithAlarms)
                    }
                    layout.requestLayout()
                }
            }
            2 -> {
                val state = state as SingleTapOnEditMode
                val drawable = state.drawable
                val layout = state.listener.timerViewLayout
                layout.removeDragView(
                    state.view,
                    DeleteActionLambda(layout, state.view, drawable)
                )
            }
            else -> throw NullPointerException()
        }
    }
}
