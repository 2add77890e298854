/*
 * Handles a click on a TextView in MainFragment by kind: 0 opens the fragment's add-panel dialog,
 * and 1 shows a modal dialog with a single text field for the panel name. Any other kind throws
 * NullPointerException.
 */
package com.solveno.multitimer.ui.main

import android.text.InputType
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.input.input
import com.solveno.multitimer.huawei.R
import app.main.ui.PanelNameDialogCallback

class MainFragmentMenuAction(private val kind: Int, private val fragment: Any) :
    (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        when (kind) {
            0 -> {
                (fragment as MainFragment).showAddPanelDialog()
            }
            // Ask for the panel name
            1 -> {
                val fragment = fragment as MainFragment
                val context = fragment.requireContext()
                val dialog = MaterialDialog(context, ModalDialog)
                dialog.title(R.string.panel_name)
                // allowEmpty lets the dialog submit an empty name, so PanelNameDialogCallback can
                // receive an empty string.
                dialog.input(
                    inputType = InputType.TYPE_CLASS_TEXT,
                    allowEmpty = true,
                    callback = PanelNameDialogCallback(fragment)
                )
                dialog.show()
            }
            else -> throw NullPointerException()
        }
    }
}
