/*
 * Stores a picked break-round count on a NumberPickerDialog, then refreshes the dialog by passing
 * its current value back to updateValue.
 */
package com.solveno.multitimer.ui.widget.dialog

import app.base.widget.dialog.NumberPickerDialog

class BreakRoundSelectedLambda(
    private val dialog: NumberPickerDialog
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        dialog.breakRound = value
        dialog.updateValue(dialog.value)
    }
}
