/*
 * Passes the dialog's current value to its onConfirm callback, if one is set, and then dismisses
 * the dialog; the TextView is unused.
 */
package com.solveno.multitimer.ui.widget.dialog

import android.widget.TextView
import app.base.widget.dialog.NumberPickerDialog

class SetupViewTextLambda(
    private val dialog: NumberPickerDialog
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        dialog.onConfirm?.invoke(dialog.value)
        dialog.dismiss()
    }
}
