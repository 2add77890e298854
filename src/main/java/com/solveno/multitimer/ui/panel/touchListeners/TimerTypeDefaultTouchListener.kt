/*
 * Handles clicks and long clicks on timer views in a panel. A click on a locked timer vibrates and
 * opens a popup with edit, copy and delete entries centred on the view. A long click first goes to
 * the delegate; if the delegate does not consume it, the handler vibrates, sets Z-axis shared
 * transitions on the parent fragment and navigates to the timer's settings. Each handler returns
 * true only when it acted and false otherwise.
 */
package com.solveno.multitimer.ui.panel.touchListeners

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.timer.state.ViewClickHandler
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.helpers.dimPopupBehind
import app.ui.helpers.navigateToSettings
import app.ui.helpers.click
import app.timer.main.ui.widget.popup.EditPopWindow
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.widget.popwindow.CopyClickAction
import com.solveno.multitimer.ui.widget.popwindow.DeleteClickAction
import com.solveno.multitimer.ui.widget.popwindow.EditClickAction
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout
import com.solveno.multitimer.util.alarm.VibratorManager

open class TimerTypeDefaultTouchListener(
    val fragment: Fragment,
    val timerViewLayout: TimerViewLayout,
    val timerId: Long,
    @JvmField val vibratorManager: VibratorManager,
    val delegate: ViewClickHandler?
) : ViewClickHandler {

    /**
     * The factory hands the panel's id in as timerId; copies go to this panel.
     */
    val panelId: Long
        get() = timerId

    /**
     * Only a TimerView whose drawable is locked is handled; unlocked views and views with no
     * drawable return false.
     */
    override fun onClick(view: View): Boolean {
        if (view is TimerView) {
            view.drawable?.let {
                if (it.isLocked) {
                    vibratorManager.vibrate()
                    showEditPopWindow(view, it)
                    return true
                }
            }
        }
        return false
    }

    override fun onLongClick(view: View): Boolean {
        // A true result from the delegate ends the handling here; a null delegate or a false
        // result falls through to the settings navigation.
        if (delegate?.onLongClick(view) == true) {
            return true
        }

        if (view is TimerView) {
            view.drawable?.let {
                vibratorManager.vibrate()
                // Setting the transitions before navigating gives the forward and return motion
                // along the Z axis; if there is no parent fragment, this step is skipped.
                fragment.parentFragment?.let { transitionFragment ->
                    transitionFragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                    transitionFragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                }

                val navController = Navigation.findNavController(view)
                navController.navigateToSettings(it.itemWithAlarms, isHeadless = true)
                return true
            }
        }

        return false
    }

    fun showEditPopWindow(
        view: TimerView,
        drawable: TimerDrawable
    ) {
        // The layout's scale shrinks the view's on-screen size, so for a width of 200 and a scale
        // of 0.5 the centre lies 50 px right of the left edge; scaleX serves for both axes.
        val scale = timerViewLayout.scaleX
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        location[0] += (view.width * scale / 2.0f).toInt()
        location[1] += (view.height * scale / 2.0f).toInt()
        // The EditPopWindow supplies the anchor, size and focusable flag, and it receives the
        // PopupWindow built below.
        val editPopWindow = EditPopWindow(view)
        val x = location[0]
        val y = location[1]
        // Shows the edit, copy and delete entries of the popup and wires their clicks
        val onSingleTapOnEditMode: EditPopWindow.() -> Unit = {
            popupWindow?.contentView?.findViewById<TextView>(R.id.edit_text_view)?.let { textView ->
                textView.visibility = View.VISIBLE
                textView.click(EditClickAction(this) {
                    drawable.editAction(
                        fragment,
                        drawable.timerItem
                    )
                })
            }

            popupWindow?.contentView?.findViewById<TextView>(R.id.copy_text_view)?.let { textView ->
                textView.visibility = View.VISIBLE
                // The copy is made with timerId, which is the panel id, so it lands in this panel.
                textView.click(CopyClickAction(this) {
                    drawable.copyAction(
                        fragment,
                        drawable.makeCopyItem(timerId),
                        timerViewLayout
                    )
                })
            }

            popupWindow?.contentView?.findViewById<TextView>(R.id.delete_text_view)?.let { textView ->
                textView.visibility = View.VISIBLE
                textView.click(DeleteClickAction(this) {
                    drawable.deleteAction(timerViewLayout, view)
                })
            }
        }
        // The content is inflated with a null parent, so its root layout params are ignored; the
        // window size comes from EditPopWindow's width and height instead.
        val inflater = editPopWindow.anchorView.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.pop_window_edit_list, null)
        val window = PopupWindow(
            contentView,
            editPopWindow.width.toInt(),
            editPopWindow.height.toInt(),
            editPopWindow.focusable
        )
        window.animationStyle = R.style.EditPopWindowAnimationStyle
        // The window must be stored before onSingleTapOnEditMode runs, because that block finds
        // its text views through popupWindow's contentView; without it, no entries would be shown
        // or wired.
        editPopWindow.popupWindow = window
        editPopWindow.onSingleTapOnEditMode()
        // Subtracting half the window size centres the window on the view: with x at 500 and a
        // width of 300, its left edge sits at 350.
        window.showAtLocation(
            editPopWindow.anchorView,
            Gravity.NO_GRAVITY,
            (x - window.width / 2.0f).toInt(),
            (y - window.height / 2.0f).toInt()
        )
        window.dimPopupBehind()
    }
}
