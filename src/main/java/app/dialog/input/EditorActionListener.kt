/*
 * Confirms the int held in a shared Ref.IntRef when the keyboard's Done action fires: a value
 * inside range goes to onConfirm and the dialog is dismissed, otherwise nothing happens.
 */
package app.dialog.input

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog as c
import kotlin.jvm.internal.Ref

internal class EditorActionListener(
    private val dialog: c,
    private val selectedValue: Ref.IntRef,
    private val range: IntRange,
    private val onConfirm: (Int) -> Unit,
    context: Context
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val seconds = selectedValue.element
            if (seconds in range) {
                onConfirm.invoke(seconds)
                dialog.dismiss()
            }
        }
        // Returning false leaves the action unconsumed even after a confirm, so the editor's
        // default handling still runs.
        return false
    }

}
