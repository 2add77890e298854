/*
 * Turns a callback into a TextView click handler that calls it and afterwards dismisses the popup
 * held by EditPopWindow, skipping null.
 */
package com.solveno.multitimer.ui.widget.popwindow

import android.widget.TextView
import app.timer.main.ui.widget.popup.EditPopWindow

class EditClickAction(
    private val editPopWindow: EditPopWindow,
    private val onClick: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        onClick()
        editPopWindow.popupWindow?.dismiss()
    }
}
