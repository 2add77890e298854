/*
 * Adapts a callback into a TextView click handler: the callback runs first, then the
 * EditPopWindow's popup, if not null, is dismissed.
 */
package com.solveno.multitimer.ui.widget.popwindow

import android.widget.TextView
import app.timer.main.ui.widget.popup.EditPopWindow

class DeleteClickAction(
    private val editPopWindow: EditPopWindow,
    private val onClick: ()->Unit
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        onClick()
        editPopWindow.popupWindow?.dismiss()
    }

}
