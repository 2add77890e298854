/*
 * Parses each change of a dialog's input text into the shared IntRef. It flags the field with an
 * error and disables the positive button when the number falls outside range.
 */
package com.solveno.multitimer.ui.setting.widget.composite

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import kotlin.jvm.internal.Ref

class RepeatDialogInputListener(
    private val repeatCount: Ref.IntRef,
    private val range: IntRange,
    private val onConfirm: (repeatTimes: Int) -> Unit
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        // Empty or non-numeric text makes toInt throw before anything is written, so the IntRef,
        // the error and the button all keep their previous state.
        try {
            repeatCount.element = text.toString().toInt()

            val editText = dialog.getInputField()
            val isInputValid = repeatCount.element in range
            editText.error = if (isInputValid) {
                null
            } else {
                "Must be <= 50"
            }
            dialog.setActionButtonEnabled(WhichButton.POSITIVE, isInputValid)
        } catch (e: NumberFormatException) {
            // Ignore the exception
        }
    }
}
