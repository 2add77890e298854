/*
 * Dismisses the given NumberPickerDialog whenever it is called; the ImageView argument is ignored.
 */
package com.solveno.multitimer.ui.widget.dialog

import android.widget.ImageView
import app.base.widget.dialog.NumberPickerDialog

class SetupViewImageLambda(
    private val dialog: NumberPickerDialog
) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        dialog.dismiss()
    }
}
