/*
 * Handles dragging a timer from the list into a panel's timer layout. onDragStarted puts a scaled
 * copy of the dragged view into the layout. onDragMoved moves that copy, and inserts it, swaps it
 * or pulls it back as the pointer y crosses the list's height. onDragEnded either reports the drop
 * or shrinks the copy away. onDragStarted must run first, because the other two methods read the
 * lateinit copy and the inverted matrix it sets.
 */
package com.solveno.multitimer.ui.panel

import android.graphics.Matrix
import android.widget.Toast
import androidx.core.view.children
import androidx.core.view.doOnLayout
import app.ui.common.AnimationEndListener
import app.ui.helpers.getString2
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.widget.DraggableRecyclerView
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout
import com.solveno.multitimer.util.alarm.VibratorManager
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class EditViewDragViewListener(
    private val panelId: Long,
    private val recyclerView: DraggableRecyclerView,
    private val timerViewLayout: TimerViewLayout,
    vibratorManager: VibratorManager
) : DraggableRecyclerView.OnViewDrawListener {

    /**
     * True from the moment the copy is inserted into the layout's sort order until it goes back
     * above the list or the drag ends; onDragEnded uses it to choose which branch runs.
     */
    private var isRemoveMode = false
    /**
     * Limits the too-small toast to one per drag; it is cleared when the copy is laid out in
     * onDragStarted.
     */
    private var toastShown = false
    /**
     * The scale the copy got at start, reused to animate it back when it leaves the sort order.
     */
    private var scale = 1f
    /**
     * Holds the inverse of the layout's matrix taken at drag start, and every later move maps
     * points through that same snapshot.
     */
    private val matrix = Matrix()
    private lateinit var tempView: TimerView
    private var isLargeView: Boolean = true // The temp view is enough large to be seen

    override fun onDragStarted(view: TimerView, x: Float, y: Float) {
        require(panelId != 0L) { "panelId 不能为0" }
        // Inverting in place turns the copy into a map from the caller's coordinates to the
        // layout's own coordinates.
        matrix.set(timerViewLayout.matrix)
        matrix.invert(matrix)
        val pointArray = floatArrayOf(x, y)
        matrix.mapPoints(pointArray)
        tempView = view.copyWithDuration(panelId)
        val scale1 = view.width * 1.2f
        timerViewLayout.addTimerView(tempView) { layoutSize ->
            isLargeView = layoutSize > 150
            toastShown = false
            tempView.apply {
                val tempSize = layoutSize.toInt()
                layout(0, 0, tempSize, tempSize)
                this.x = pointArray[0] - layoutSize / 2
                this.y = pointArray[1] - layoutSize / 2
            }
            // Makes the copy 1.2 times the dragged view's width: a 100 px view with a layoutSize
            // of 200 gives 120 / 200 = 0.6.
            scale = scale1 / layoutSize
            tempView.scaleX = scale
            tempView.scaleY = scale
        }
    }



    override fun onDragMoved(x: Float, y: Float) {
        val pointArray = floatArrayOf(x, y)
        matrix.mapPoints(pointArray)
        val transformedX = pointArray[0]
        val transformedY = pointArray[1]
        val left = transformedX - tempView.width / 2
        val top = transformedY - tempView.height / 2
        tempView.x = left
        tempView.y = top
        // The raw, unmapped y is tested against the list's height, and the isRemoveMode check
        // means insertion happens only once until that mode is left.
        if (!isRemoveMode && y > recyclerView.height) {
            if (isLargeView) {
                isRemoveMode = true
                val positionX = tempView.width / 2f + left
                val layoutStyle = timerViewLayout.layoutStyle
                // Finds the column under the copy's center: center 250, offsetX 20 and cellSize
                // 100 give 2.3, truncated to 2. A zero cellSize picks column 0 instead of
                // dividing.
                val index = if (layoutStyle.cellSize == 0f) {
                    0
                } else {
                    ((abs(positionX) - layoutStyle.offsetX) / layoutStyle.cellSize).toInt()
                }
                // Clamped to the last column, so a center beyond the grid still inserts at its
                // end.
                timerViewLayout.insertSortView(
                    tempView,
                    minOf(timerViewLayout.layoutStyle.columns - 1, index),
                    false
                )
            } else if (!toastShown) {
                toastShown = true
                val remindText = tempView.getString2(R.string.view_size_too_small_to_see)
                Toast.makeText(tempView.context, remindText, Toast.LENGTH_SHORT).show()
            }
        } else if (isRemoveMode) {
            if (y <= recyclerView.height) {
                isRemoveMode = false
                // Back above the list height, the copy leaves the sort order and then grows back
                // to its start scale before removed is set.
                timerViewLayout.removeDragView(tempView) {
                    tempView.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setListener(AnimationEndListener {
                            timerViewLayout.removed = true
                        })
                        .start()
                }
            } else if (!timerViewLayout.sorting) {
                /**
                 * 排序逻辑
                 * 拖动后，如果view的中心位于其他view的圆内的话，交换他们的位置
                 **/
                for (child in timerViewLayout.children) {
                    if (child == tempView) {
                        continue
                    }
                    val pointArray2 = floatArrayOf(x, y)
                    matrix.mapPoints(pointArray2)
                    val relativeX = pointArray2[0] - (child.x + child.width / 2)
                    val relativeY = pointArray2[1] - (child.y + child.height / 2)
                    val distance = sqrt((relativeX.pow(2) + relativeY.pow(2)))
                    // A swap happens when the mapped pointer lies within half the child's width of
                    // the child's center, which is inside the child's inscribed circle.
                    if (distance <= child.width / 2f) {
                        timerViewLayout.swapSortViews(tempView, child)
                        // Returning here means one move event swaps at most once.
                        return
                    }
                }
            }
        }
    }

    override fun onDragEnded(x: Float, y: Float) {
        timerViewLayout.apply {
            if (isRemoveMode) {
                isRemoveMode = false
                val drawable = tempView.drawable
                if (drawable != null) {
                    // The drop is reported only when the copy has a drawable, because the dropped
                    // item comes from that drawable.
                    editEventListener?.onItemDropped(tempView, drawable.itemWithAlarms)
                }
                animateSortedViews(null)
            } else {
                sorting = false
                tempView.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setListener(AnimationEndListener {
                        // The last child is removed while the old layout info is kept, and that
                        // flag is cleared only after the next layout pass.
                        keepOldLayoutInfo = true
                        removeViewAt(childCount - 1)
                        // Stop keeping the old layout info once the layout is done again
                        doOnLayout {
                            keepOldLayoutInfo = false
                        }
                    }).start()
            }
            // Runs in both branches, right after the shrink animation has been started and not
            // when it ends.
            notifySortChanged()
        }
    }
}
