/*
 * Lays out TimerView children in grid cells computed by GridLayoutCalculator and, in edit mode,
 * lets the user drag them to reorder them or drag them off the top edge to remove them. Touch
 * events go through onInterceptTouchEvent and onTouchEvent, which drive the DragHelper step by
 * step. Its callback moves the captured view, swaps it with a sibling it overlaps, takes it out of
 * the order when its center rises above the top, and puts it back when it returns. sortViewList
 * holds the visual order and indexes layoutStyle.cellRects, and onLayout rebuilds it from the
 * children unless keepOldLayoutInfo holds precomputed cells. The flags sorting, animating and
 * removed block overlapping steps while animations run; on release the view either snaps to its
 * cell or shrinks away, and the new order goes to editEventListener.
 */
package com.solveno.multitimer.ui.widget.timerView.timerLayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.ui.helpers.getDimension as getViewDimension
import app.ui.common.AnimationEndListener
import app.timer.core.ui.widget.view.DragHelper
import app.timer.layout.BaseTimerViewGroup
import app.timer.layout.GridLayoutCalculator
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.util.alarm.VibratorManager
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Each child's slot is layoutStyle.cellRects[i], where i is the child's position in sortViewList.
 */
class TimerViewLayout(context: Context, attrs: AttributeSet) : BaseTimerViewGroup(context, attrs, 0) {
    /**
     * Must be assigned before insertSortView or removeDragView runs, because both call vibrate();
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var vibratorManager: VibratorManager

    init {
        // The group draws nothing of its own, so its own drawing pass can be skipped; children
        // still draw.
        setWillNotDraw(true)
    }

    /**
     * onItemsSorted receives the full order after every release, and onItemRemoved fires only
     * after a dropped view's shrink animation ends and the view is removed.
     */
    interface EditEventListener {
        fun onItemsSorted(items: List<TimerItemWithAlarmItemList>)
        fun onItemRemoved(view: View, item: TimerItemWithAlarmItemList)
        fun onItemDropped(view: View, item: TimerItemWithAlarmItemList)
    }

    var editEventListener: EditEventListener? = null

    /**
     * Set on ACTION_DOWN when the touch falls inside the child's timer drawable shape, and cleared
     * on ACTION_UP. While false, both drag ranges are 0 and onInterceptTouchEvent leaves the
     * gesture to the base class.
     */
    private var touchHitsView = false
    /**
     * True while insertSortView's animations run. It blocks swapping and re-insertion in
     * onViewPositionChanged until an animation end listener clears it.
     */
    private var animating: Boolean = false

    /**
     * layoutCells(width, height, count) fills cellRects with one rect per item; the callers below
     * must recompute it whenever the item count changes before they index cellRects.
     */
    var layoutStyle = GridLayoutCalculator(this)
    var editMode: Boolean = false
    /**
     * Set by swapSortViews and cleared by an animation end in animateSortedViews or by
     * onViewReleased. While set, no further swap is tried.
     */
    var sorting = false
    /**
     * Becomes true only when a removal animation ends. A view dragged back below the top edge is
     * re-inserted only after that.
     */
    var removed = false
    /**
     * While true, onMeasure keeps the existing cells and onLayout leaves child positions and
     * sortViewList as they are. This lets cells computed for a pending add or remove survive the
     * layout pass that follows.
     */
    var keepOldLayoutInfo = false
    /**
     * Visual order during editing. It can differ from the child order and omits a view currently
     * dragged above the top edge.
     */
    val sortViewList = mutableListOf<View>()

    private val dragHelper = DragHelper(context, this, object : DragHelper.Callback() {
        override fun getViewHorizontalDragRange(child: View): Int {
            // Range is the room left in the parent, e.g. a 1080 px wide group and a 300 px child
            // give 780; 0 disables horizontal dragging.
            return if (touchHitsView) (measuredWidth - child.measuredWidth) else 0
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return if (touchHitsView) (measuredHeight - child.measuredHeight) else 0
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // The view's vertical center is above the group's top edge. For example, height 200
            // and y = -120 give a center of -20. removeDragView returns at once if the view is
            // already out of sortViewList, so repeated moves above the edge do nothing more.
            if ((changedView.y + changedView.height / 2.0F) < 0.0F) {
                removeDragView(changedView, null)
                return
            } else if ((changedView.y + changedView.height / 2.0F) > 0.0F && removed && !animating) {
                // Re-insertion happens only after the removal animation has set removed and no
                // insert animation is running. Clearing removed here stops a second insertion on
                // the next move.
                removed = false

                // The column comes from the horizontal center: (|cx| - offsetX) / cellSize,
                // truncated. For example, cx = 500, offsetX = 20 and cellSize = 240 give 480 / 240
                // = 2. A zero cell size maps to index 0.
                val deltaX = changedView.x + changedView.width / 2.0F
                val index = if (layoutStyle.cellSize == 0.0F) {
                    0
                } else {
                    ((abs(deltaX) - layoutStyle.offsetX) / layoutStyle.cellSize).toInt()
                }
                // Caps the index at the last column, so a center far to the right still lands in
                // the first row's last slot.
                val inBoundIndex = min(index, layoutStyle.columns - 1)
                insertSortView(changedView, inBoundIndex, false)

                return
            }
            // Compares top-left corners and swaps with the first sibling within half the dragged
            // view's width. With width 240, r is 120, and an offset of (90, 60) gives a distance
            // of about 108, so the two views swap.
            if (!sorting && !animating) {
                viewListIterator@ for (view in children) {
                    if (changedView == view) {
                        continue@viewListIterator
                    }
                    val r = abs(changedView.width / 2.0F)
                    val deltaX =
                        changedView.x - view.x
                    val deltaY = changedView.y - view.y
                    if (sqrt(deltaX.pow(2) + deltaY.pow(2)) <= r) {
                        swapSortViews(changedView, view)
                        break
                    }
                }
            }
        }

        // No clamping: the view may leave the group's bounds, which the removal check above
        // depends on.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }

        // Shared between capture and release, so it holds the elevation of the one view currently
        // being dragged.
        private var oldElevation = 0.0f

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // The value saved here is passed back to setZ when the release animation ends.
            oldElevation = ViewCompat.getZ(child)
            // Float.MAX_VALUE keeps the dragged view drawn above every sibling while it moves.
            ViewCompat.setZ(child, Float.MAX_VALUE)
            return true
        }

        // A view still in sortViewList animates back to its cell. A view that was dragged off the
        // top is scaled to zero, removed from the group and reported through onItemRemoved.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val index = sortViewList.indexOf(releasedChild)
            if (index != -1) {
                // Indexing works because removeDragView and insertSortView recompute cells for the
                // current sortViewList size.
                val rect = layoutStyle.cellRects[index]
                releasedChild.animate().x(rect.left.toFloat())
                    .y(rect.top.toFloat())
                    .setListener(AnimationEndListener {
                        ViewCompat.setZ(releasedChild, oldElevation)
                    })
                    .start()
            } else {
                releasedChild
                    .animate()
                    .scaleY(0.0F)
                    .scaleX(0.0F)
                    .alpha(0.0F)
                    .setListener(AnimationEndListener {
                        ViewCompat.setZ(releasedChild, oldElevation)
                        // Set before removeView so the layout pass that the removal requests keeps
                        // the cells already computed for the smaller count. It is cleared at once
                        // if no layout is pending, otherwise after the next layout change.
                        keepOldLayoutInfo = true
                        removeView(releasedChild)
                        if (isLaidOut && !isLayoutRequested) {
                            keepOldLayoutInfo = false
                        } else {
                            addOnLayoutChangeListener(object :
                                OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    keepOldLayoutInfo = false
                                    v?.removeOnLayoutChangeListener(this)
                                }
                            })
                        }
                        // Only a TimerView with an item attached is reported as removed.
                        if (releasedChild is TimerView) {
                            releasedChild.drawable?.itemWithAlarms?.let {
                                editEventListener?.onItemRemoved(releasedChild, it)
                            }
                        }
                    })
                    .start()
            }
            // Runs immediately rather than in an animation listener, so listeners receive an order
            // that already leaves out a view still shrinking away.
            notifySortChanged()
            sorting = false
        }

        override fun onViewDragStateChanged(state: Int) {

        }

    })

    /**
     * Cells are computed for childCount + 1 before the view is added, so onAdded receives the cell
     * size of the enlarged grid. The default index appends the view at the end.
     */
    fun addTimerView(timerView: TimerView, index: Int = childCount, onAdded: ((Float) -> Unit)? = null) {
        keepOldLayoutInfo = true
        layoutStyle.layoutCells(width, height, childCount + 1)
        addView(timerView, index)
        // Keep the precomputed cells until the new child has been laid out
        if (isLaidOut && !isLayoutRequested) {
            keepOldLayoutInfo = false
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    keepOldLayoutInfo = false
                    v?.removeOnLayoutChangeListener(this)
                }
            })
        }
        // Called synchronously, before the new child has been laid out.
        onAdded?.invoke(layoutStyle.cellSize)
    }

    /**
     * Puts a view back into the order at index, shifting later views one slot. With ignoreAll
     * false, the dragged view itself stays under the finger and only the others move. A view
     * already in the list only clears animating.
     */
    fun insertSortView(targetView: View, index: Int, ignoreAll: Boolean) {
        val oldIndex = sortViewList.indexOf(targetView)
        if (oldIndex != -1) {
            animating = false
            return
        }
        // Set before the animations start, so onViewPositionChanged ignores moves until an
        // animation end listener clears it.
        animating = true
        vibratorManager.vibrate()
        // Must run before the loop below, which reads cellRects for sortViewList.size + 1 entries.
        layoutStyle.layoutCells(width, height, sortViewList.size + 1)
        (targetView as TimerView).drawable?.pulseDrawable?.scaleFactor = VIEW_DRAG_UP_SCALE
        targetView
            .animate()
            .scaleX(VIEW_DRAG_UP_SCALE)
            .scaleY(VIEW_DRAG_UP_SCALE)
            .setListener(AnimationEndListener {
                animating = false
            })
            .start()


        // index must be between 0 and the current size, or add throws IndexOutOfBoundsException.
        sortViewList.add(index, targetView)
        sortViewList.forEachIndexed { i, view ->
            (view as? TimerView)?.drawable?.timerItem?.sortedPosition = i
            if (ignoreAll || view != targetView) {
                val rect = layoutStyle.cellRects[i]
                view
                    .animate()
                    .x(rect.left.toFloat())
                    .y(rect.top.toFloat())
                    .setListener(AnimationEndListener {
                        animating = false
                    })
                    .start()
                // Children keep left and top at 0 and are placed through x and y, so layout here
                // only sets the cell's width and height.
                view.layout(0, 0, rect.width(), rect.height())
            }
        }

    }

    /**
     * The hit test is done in the child's own coordinates. For example, a touch at (300, 500) on a
     * child at (240, 400) is tested at (60, 100).
     */
    private fun checkTouchHit(ev: MotionEvent) {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val child = dragHelper.findTopChildUnder(x.toInt(), y.toInt()) as? TimerView ?: return
                child.drawable?.timerItem?.commonSetting?.tag
                val localX = x - child.x
                val localY = y - child.y
                touchHitsView = child.timerDrawable?.containsPoint(localX, localY) ?: false
            }

            MotionEvent.ACTION_UP -> {
                touchHitsView = false
            }
        }

    }

    /**
     * In edit mode, when the touch hit a timer shape, this runs the drag helper's intercept steps
     * inline. It intercepts only once dragState reaches STATE_DRAGGING, so children keep receiving
     * events until a drag starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!editMode) {
            return super.onInterceptTouchEvent(ev)
        }
        checkTouchHit(ev)
        return if (touchHitsView) {
            val helper = dragHelper
            val actionMasked = ev.actionMasked
            val actionIndex = ev.actionIndex
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // A new gesture starts from cleared helper state.
                helper.cancel()
            }
            // Created on first use; every event of the gesture is added to it.
            if (helper.velocityTracker == null) {
                helper.velocityTracker = VelocityTracker.obtain()
            }
            helper.velocityTracker!!.addMovement(ev)
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val x = ev.x
                    val y = ev.y
                    val pointerId = ev.getPointerId(0)
                    helper.saveInitialMotion(x, y, pointerId)
                    val view = helper.findTopChildUnder(x.toInt(), y.toInt())
                    // A settling view touched again is caught immediately
                    if (view === helper.capturedView && helper.dragState == STATE_SETTLING) {
                        helper.tryCaptureViewForDrag(view, pointerId)
                    }
                    // No edges are tracked, so this never reports an edge touch
                    if ((helper.initialEdgesTouched!![pointerId] and 0) != 0) {
                        requireNotNull(helper.callback)
                    }
                }

                // For each valid pointer, the offset is measured from where that pointer first
                // went down, and capture is tried only once it is past the touch slop.
                MotionEvent.ACTION_MOVE -> {
                    val initialMotionX = helper.initialMotionX
                    val initialMotionY = helper.initialMotionY
                    if (initialMotionX != null && initialMotionY != null) {
                        val pointerCount = ev.pointerCount
                        for (i in 0 until pointerCount) {
                            val pointerId = ev.getPointerId(i)
                            if (!helper.isValidPointerForActionMove(pointerId)) {
                                continue
                            }
                            val x = ev.getX(i)
                            val y = ev.getY(i)
                            val dx = x - initialMotionX[pointerId]
                            val dy = y - initialMotionY[pointerId]
                            val view = helper.findTopChildUnder(x.toInt(), y.toInt())
                            val pastSlop = view != null && helper.checkTouchSlop(view, dx, dy)
                            if (pastSlop) {
                                // Stop when the view could not move in any direction it may be dragged
                                val oldLeft = view!!.left
                                val targetLeft = oldLeft + dx.toInt()
                                val newLeft = helper.callback.clampViewPositionHorizontal(view, targetLeft, dx.toInt())
                                val oldTop = view.top
                                val targetTop = oldTop + dy.toInt()
                                val newTop = helper.callback.clampViewPositionVertical(view, targetTop, dy.toInt())
                                val horizontalDragRange = helper.callback.getViewHorizontalDragRange(view)
                                val verticalDragRange = helper.callback.getViewVerticalDragRange(view)
                                // A zero range counts as blocked. A positive range counts as
                                // blocked only when the clamped position equals the current one.
                                // Since both clamps return the target unchanged, a direction is
                                // blocked here only when its delta truncates to 0.
                                if ((horizontalDragRange == 0 || horizontalDragRange > 0 && newLeft == oldLeft) &&
                                    (verticalDragRange == 0 || verticalDragRange > 0 && newTop == oldTop)
                                ) {
                                    break
                                }
                            }
                            helper.reportNewEdgeDrags(dx, dy, pointerId)
                            // Stops scanning pointers once a drag is in progress or a pointer past
                            // the slop captures its view.
                            if (helper.dragState == STATE_DRAGGING || pastSlop && helper.tryCaptureViewForDrag(view, pointerId)) {
                                break
                            }
                        }
                        // Records the current positions so later moves in onTouchEvent can compute
                        // deltas from them.
                        helper.saveLastMotion(ev)
                    }
                }

                // While idle, a second pointer only records its start. While settling, it grabs
                // the view it lands on if that view is the captured one.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val pointerId = ev.getPointerId(actionIndex)
                    val x = ev.getX(actionIndex)
                    val y = ev.getY(actionIndex)
                    helper.saveInitialMotion(x, y, pointerId)
                    if (helper.dragState == STATE_IDLE) {
                        if ((helper.initialEdgesTouched!![pointerId] and 0) != 0) {
                            requireNotNull(helper.callback)
                        }
                    } else if (helper.dragState == STATE_SETTLING) {
                        val view = helper.findTopChildUnder(x.toInt(), y.toInt())
                        if (view === helper.capturedView) {
                            helper.tryCaptureViewForDrag(view, pointerId)
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // Drops the stored start and last positions of the lifted pointer.
                    helper.clearMotionHistory(ev.getPointerId(actionIndex))
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    helper.cancel()
                }
            }
            helper.dragState == STATE_DRAGGING
        } else {
            super.onInterceptTouchEvent(ev)
        }

    }

    /**
     * The flag is read before super.onMeasure so its value on entry decides the skip. Otherwise
     * cells are recomputed for the measured size and the child count of the calculator's
     * container.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val oldKeepOldLayoutInfo = keepOldLayoutInfo
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (oldKeepOldLayoutInfo) {
            return
        }
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        layoutStyle.layoutCells(widthSize, heightSize, layoutStyle.container.childCount)
    }

    /**
     * Rebuilds sortViewList in child order and places each child in the cell with the same index.
     * This needs cellRects to hold at least childCount entries.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (keepOldLayoutInfo) {
            return
        }

        sortViewList.clear()

        var index = 0
        for (view in children) {
            val child = getChildAt(index)
            sortViewList.add(child)
            val rect = layoutStyle.cellRects[index]

            child.layout(0, 0, rect.width(), rect.height())
            child.x = rect.left.toFloat()
            child.y = rect.top.toFloat()
            index++
        }
    }

    /**
     * In edit mode this runs the drag helper's event handling inline and always returns true, so
     * the group keeps receiving the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!editMode) {
            return super.onTouchEvent(event)
        }
        checkTouchHit(event)
        val helper = dragHelper
        val actionMasked = event.actionMasked
        val actionIndex = event.actionIndex
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            helper.cancel()
        }
        if (helper.velocityTracker == null) {
            helper.velocityTracker = VelocityTracker.obtain()
        }
        helper.velocityTracker!!.addMovement(event)
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val pointerId = event.getPointerId(0)
                val view = helper.findTopChildUnder(x.toInt(), y.toInt())
                helper.saveInitialMotion(x, y, pointerId)
                // Capture is tried right on touch down, without waiting for the touch slop.
                helper.tryCaptureViewForDrag(view, pointerId)
                // No edges are tracked, so this never reports an edge touch
                if ((helper.initialEdgesTouched!![pointerId] and 0) != 0) {
                    requireNotNull(helper.callback)
                }
            }

            MotionEvent.ACTION_UP -> {
                // A drag in progress is released before the helper state is reset.
                if (helper.dragState == STATE_DRAGGING) {
                    helper.releaseViewForPointerUp()
                }
                helper.cancel()
            }

            // While dragging, the delta comes from the active pointer's last recorded position,
            // truncated to whole pixels. For example, a move from 100.0 to 112.7 gives dx = 12.
            MotionEvent.ACTION_MOVE -> {
                if (helper.dragState == STATE_DRAGGING) {
                    if (helper.isValidPointerForActionMove(helper.activePointerId)) {
                        val pointerIndex = event.findPointerIndex(helper.activePointerId)
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)
                        val activePointerId = helper.activePointerId
                        val dx = (x - helper.lastMotionX!![activePointerId]).toInt()
                        val dy = (y - helper.lastMotionY!![activePointerId]).toInt()
                        val capturedView = helper.capturedView!!
                        var newLeft = capturedView.left + dx
                        var newTop = capturedView.top + dy
                        val oldLeft = capturedView.left
                        val oldTop = capturedView.top
                        if (dx != 0) {
                            newLeft = helper.callback.clampViewPositionHorizontal(capturedView, newLeft, dx)
                            // Moves the view's frame by the clamped difference.
                            // onViewPositionChanged then reads x and y, which include this offset.
                            ViewCompat.offsetLeftAndRight(capturedView, newLeft - oldLeft)
                        }
                        if (dy != 0) {
                            newTop = helper.callback.clampViewPositionVertical(capturedView, newTop, dy)
                            ViewCompat.offsetTopAndBottom(capturedView, newTop - oldTop)
                        }
                        if (dx != 0 || dy != 0) {
                            // Only real movement reaches the callback, which is where swapping,
                            // removal and re-insertion are decided.
                            helper.callback.onViewPositionChanged(
                                capturedView,
                                newLeft,
                                newTop,
                                newLeft - oldLeft,
                                newTop - oldTop
                            )
                        }
                        helper.saveLastMotion(event)
                    }
                } else {
                    // Not yet dragging: the first valid pointer that passes the touch slop over a
                    // child captures it.
                    val pointerCount = event.pointerCount
                    for (i in 0 until pointerCount) {
                        val pointerId = event.getPointerId(i)
                        if (!helper.isValidPointerForActionMove(pointerId)) {
                            continue
                        }
                        val x = event.getX(i)
                        val y = event.getY(i)
                        val dx = x - helper.initialMotionX!![pointerId]
                        val dy = y - helper.initialMotionY!![pointerId]
                        helper.reportNewEdgeDrags(dx, dy, pointerId)
                        if (helper.dragState == STATE_DRAGGING) {
                            break
                        }
                        val view = helper.findTopChildUnder(x.toInt(), y.toInt())
                        if (helper.checkTouchSlop(view, dx, dy) && helper.tryCaptureViewForDrag(view, pointerId)) {
                            break
                        }
                    }
                    helper.saveLastMotion(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag goes through onViewReleased with zero velocity, so the view
                // still snaps to its cell or is removed. Then the state is forced to idle.
                if (helper.dragState == STATE_DRAGGING) {
                    helper.callback.onViewReleased(helper.capturedView!!, 0.0F, 0.0F)
                    if (helper.dragState == STATE_DRAGGING) {
                        helper.setDragState(STATE_IDLE)
                    }
                }
                helper.cancel()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerId = event.getPointerId(actionIndex)
                val x = event.getX(actionIndex)
                val y = event.getY(actionIndex)
                helper.saveInitialMotion(x, y, pointerId)
                // With no drag in progress, the new pointer tries to capture whatever child lies
                // under it.
                if (helper.dragState == STATE_IDLE) {
                    helper.tryCaptureViewForDrag(helper.findTopChildUnder(x.toInt(), y.toInt()), pointerId)
                    if ((helper.initialEdgesTouched!![pointerId] and 0) != 0) {
                        requireNotNull(helper.callback)
                    }
                } else {
                    val touchX = x.toInt()
                    val touchY = y.toInt()
                    val capturedView = helper.capturedView
                    // A new pointer on the captured view takes over the drag
                    if (capturedView != null && touchX >= capturedView.left && touchX < capturedView.right &&
                        touchY >= capturedView.top && touchY < capturedView.bottom
                    ) {
                        helper.tryCaptureViewForDrag(helper.capturedView, pointerId)
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = event.getPointerId(actionIndex)
                if (helper.dragState == STATE_DRAGGING && pointerId == helper.activePointerId) {
                    // Look for another pointer still on the captured view before releasing it
                    var newActivePointerId = -1
                    val pointerCount = event.pointerCount
                    for (i in 0 until pointerCount) {
                        val otherPointerId = event.getPointerId(i)
                        if (otherPointerId == helper.activePointerId) {
                            continue
                        }
                        val view = helper.findTopChildUnder(event.getX(i).toInt(), event.getY(i).toInt())
                        val capturedView = helper.capturedView
                        if (view === capturedView && helper.tryCaptureViewForDrag(capturedView, otherPointerId)) {
                            newActivePointerId = helper.activePointerId
                            break
                        }
                    }
                    // No other pointer took over the captured view, so it is released.
                    if (newActivePointerId == -1) {
                        helper.releaseViewForPointerUp()
                    }
                }
                // History is cleared for the lifted pointer whether or not it was the active one.
                helper.clearMotionHistory(pointerId)
            }
        }

        // Requests a redraw after every event.
        invalidate()
        return true
    }

    /**
     * Moves the dragged view to the target's slot and shifts the views in between. For example,
     * dragging A onto C in [A, B, C, D] removes A (giving [B, C, D]) and inserts it at index 2,
     * giving [B, C, A, D]. No cells are recomputed because the count does not change.
     */
    fun swapSortViews(dragView: View, targetView: View) {
        sorting = true
        var dragIndex = -1
        var targetIndex = -1

        sortViewList.forEachIndexed { index, view ->
            if (view == dragView) {
                dragIndex = index
            }
            if (view == targetView) {
                targetIndex = index
            }
        }
        // A view missing from the order, or a swap onto itself, changes nothing and clears sorting
        // right away.
        if (dragIndex == -1 || targetIndex == -1 || dragIndex == targetIndex) {
            sorting = false
            return
        }

        sortViewList.removeAt(dragIndex)
        sortViewList.add(targetIndex, dragView)

        animateSortedViews(dragView)
    }

    /**
     * Updates every sortedPosition and animates each view except dragView to its cell, resetting
     * its scale to 1. sorting is cleared when any of these animations ends, or at once when the
     * list holds only the dragged view.
     */
    fun animateSortedViews(dragView: View?) {
        sortViewList.forEachIndexed { index, view ->
            (view as? TimerView)?.drawable?.timerItem?.sortedPosition = index
            if (view == dragView) {
                if (sortViewList.size == 1) {
                    sorting = false
                }
                return@forEachIndexed
            }
            val rect = layoutStyle.cellRects[index]
            view
                .animate()
                .scaleX(1.0F)
                .scaleY(1.0F)
                .x(rect.left.toFloat())
                .y(rect.top.toFloat())
                .setListener(AnimationEndListener {
                    sorting = false
                })
                .start()
        }
    }

    /**
     * Takes the view out of the order, re-flows the remaining views into a grid one cell smaller,
     * and either shrinks the dragged view or leaves that to the caller.
     */
    fun removeDragView(dragView: View, onRemoved: ((Float) -> Unit)? = null) {
        val oldIndex = sortViewList.indexOf(dragView)
        if (oldIndex == -1) {
            return
        }
        vibratorManager.vibrate()

        sortViewList.removeAt(oldIndex)
        // invoke returns Unit, which is non-null, so the shrink animation below runs only when no
        // onRemoved callback is given. Otherwise the callback receives the cell size computed
        // before the re-flow.
        if (onRemoved?.invoke(layoutStyle.cellSize) == null) {
            // The target scale is the board height dimension times 1.2, divided by the view width.
            // For example, 100 and a 240 px wide view give a scale of 0.5.
            val scale = abs(
                getViewDimension(R.dimen.layout_panel_setting_board_height) * TARGET_VIEW_SIZE / dragView.width
            )

            (dragView as TimerView).drawable?.pulseDrawable?.scaleFactor = scale
            dragView
                .animate()
                .scaleX(scale)
                .scaleY(scale)
                .setListener(AnimationEndListener {
                    // Set when the shrink ends, which allows the view to be re-inserted once its
                    // center comes back below the top edge.
                    removed = true
                })
                .start()
        }

        // Cells are recomputed for the reduced count before the remaining views are indexed into
        // them. Their animation ends also set removed.
        layoutStyle.layoutCells(width, height, sortViewList.size)
        sortViewList.forEachIndexed { i, view ->
            (view as? TimerView)?.drawable?.timerItem?.sortedPosition = i
            if (view != dragView) {
                val rect = layoutStyle.cellRects[i]
                view
                    .animate()
                    .x(rect.left.toFloat())
                    .y(rect.top.toFloat())
                    .setListener(AnimationEndListener {
                        removed = true
                    })
                    .start()
                view.layout(0, 0, rect.width(), rect.height())
            }
        }
    }

    /**
     * Every entry must be a TimerView with a non-null drawable; otherwise the cast or the !!
     * throws.
     */
    fun notifySortChanged() {
        editEventListener?.onItemsSorted(sortViewList.map { (it as TimerView).drawable!!.itemWithAlarms })
    }


    /**
     * Children declared in XML get margin-aware layout params.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    companion object {
        /**
         * Scale applied to a re-inserted view and its pulse drawable.
         */
        private const val VIEW_DRAG_UP_SCALE = 1.0F
        /**
         * Multiplier used with the board height dimension in removeDragView's shrink scale.
         */
        private const val TARGET_VIEW_SIZE = 1.2F

        /**
         * These are compared with helper.dragState and passed to setDragState, so they must match
         * the values the drag helper uses.
         */
        private const val STATE_IDLE = 0
        private const val STATE_DRAGGING = 1
        private const val STATE_SETTLING = 2
    }
}
