/*
 * Adapts a lambda taking T to View.OnClickListener by casting the clicked view.
 */
package app.ui.click

import android.view.View

class ViewClickAdapter<T : View>(private val callback: (T) -> Unit) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        callback.invoke(view as T)
    }
}
