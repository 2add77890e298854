/*
 * Turns a click on an ImageView in MainFragment into one of four actions, picked by kind: posting
 * a drawer command, toggling focus mode, navigating to the chart screen, or asking before deleting
 * the current panel. The fragment is held as Any and cast to MainFragment inside each branch, so
 * passing another object fails only when the click arrives.
 */
package com.solveno.multitimer.ui.main

import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.solveno.multitimer.huawei.R
import app.ui.common.ConsumableEvent

class MainFragmentDialogAction(private val kind: Int, private val fragment: Any) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        when (kind) {
            0 -> {
                val iconClickEvent = (fragment as MainFragment).shareViewModel.drawerCommand
                // A new event object is built on every click, so each tap sets a fresh value on
                // drawerCommand.
                val consumableEvent = ConsumableEvent(true)
                iconClickEvent.value = consumableEvent
            }
            1 -> {
                (fragment as MainFragment).shareViewModel.toggleFocusMode()
            }
            2 -> {
                (fragment as MainFragment).findNavController().navigate(
                    R.id.action_mainFragment_to_chartFragment,
                    null,
                    null,
                    null
                )
            }
            // Confirm deletion of the current panel
            3 -> {
                val fragment = fragment as MainFragment
                val context = fragment.requireContext()
                val dialog = MaterialDialog(context, ModalDialog)
                val message: Int? = R.string.confirm_delete_current_panel
                dialog.message(message)
                // Only the positive button is wired here, and it hands the fragment to
                // DeleteDialogAction; closing the dialog any other way runs nothing from this
                // code.
                dialog.positiveButton(R.string.delete, click = DeleteDialogAction(fragment))
                dialog.show()
            }
            else -> throw NullPointerException()
        }
    }
}
