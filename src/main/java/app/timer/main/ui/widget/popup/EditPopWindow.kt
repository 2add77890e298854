package app.timer.main.ui.widget.popup

import android.view.View
import android.widget.PopupWindow
import app.ui.helpers.getDimension
import com.solveno.multitimer.huawei.R

/**
 * The edit popup of a timer in edit mode (edit, copy, delete), shown over [anchorView]: its size,
 * focus and, once shown, its window.
 */
class EditPopWindow(val anchorView: View) {
    var popupWindow: PopupWindow? = null

    val width: Float = anchorView.getDimension(R.dimen.pop_window_edit_width)

    val height: Float = anchorView.getDimension(R.dimen.pop_window_edit_height)

    /**
     * Focusable, so a tap outside closes the popup.
     */
    val focusable: Boolean = true
}
