/*
 * Sets up a NumberPickerDialog for one timer view, leaving the first listener null and passing the
 * picked value on to the view's timer.
 */
package com.solveno.multitimer.ui.panel.touchListeners

import app.base.widget.dialog.NumberPickerDialog
import com.solveno.multitimer.ui.widget.timerView.TimerView

class TimerSettingDialogLambda(
    val timerView: TimerView
) : (NumberPickerDialog) -> Unit {
    override fun invoke(numberPickerDialog: NumberPickerDialog) {
        numberPickerDialog.setListeners(
            null,
            TimerSettingDialogInnerLambda(this)
        )
    }
}
