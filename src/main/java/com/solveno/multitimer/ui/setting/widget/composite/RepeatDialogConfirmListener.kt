/*
 * Passes the count held in the shared IntRef to onConfirm when invoked with the dialog, so it
 * reports the last value written there.
 */
package com.solveno.multitimer.ui.setting.widget.composite

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class RepeatDialogConfirmListener(
    private val repeatCount: Ref.IntRef,
    private val onConfirm: (repeatTimes: Int) -> Unit
) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        onConfirm.invoke(repeatCount.element)
    }
}
