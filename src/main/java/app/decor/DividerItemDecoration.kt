/*
 * Draws the given drawable as a horizontal divider just below each attached child, spanning the
 * parent's width inside its left and right padding.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // The last child gets no divider below it.
        val childCount: Int = parent.childCount - 2
        // With three children the range is 0..1, so two dividers are drawn; with zero or one child
        // the range is empty and nothing is drawn.
        for (i in 0..childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
