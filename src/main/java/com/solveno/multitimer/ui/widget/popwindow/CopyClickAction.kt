/*
 * Wraps a callback as a TextView click handler that runs it, then dismisses the EditPopWindow's
 * popup when that popup is not null.
 */
package com.solveno.multitimer.ui.widget.popwindow

import android.widget.TextView
import app.timer.main.ui.widget.popup.EditPopWindow

class CopyClickAction(
    private val editPopWindow: EditPopWindow,
    private val onClick: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        onClick()
        editPopWindow.popupWindow?.dismiss()
    }
}
