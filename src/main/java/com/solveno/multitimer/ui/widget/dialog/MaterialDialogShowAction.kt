/*
 * Turns an Int callback into a call to b.a.a.d.h with the dialog, a flag that is true when value
 * is non-null, and the optional callback. The selection argument is never used, and any kind
 * outside 0 to 3 throws NullPointerException.
 */
package com.solveno.multitimer.ui.widget.dialog

import com.afollestad.materialdialogs.MaterialDialog

/**
 * dialog must be a MaterialDialog and value an Int or null, or the casts in invoke throw
 * ClassCastException.
 */
class MaterialDialogShowAction(
    private val kind: Int,
    private val dialog: Any,
    private val value: Any?,
    private val callback: Any?
) : (Int) -> Unit {
    override fun invoke(selection: Int) {
        // Kinds 0 to 3 make the same call. value counts only as null or non-null.
        when (kind) {
            0 -> {
                b.a.a.d.h(
                    dialog as MaterialDialog,
                    (value as Int?) != null,
                    callback as ((MaterialDialog, Int) -> Unit)?
                )
            }
            1, 2, 3 -> {
                b.a.a.d.h(
                    dialog as MaterialDialog,
                    (value as Int?) != null,
                    callback as ((MaterialDialog, Int) -> Unit)?
                )
            }
            else -> throw NullPointerException()
        }
    }
}
