/*
 * Lets a user drag a timer item out of the list by pressing on its circle and moving mostly
 * vertically, and reports that drag to a listener. On ACTION_DOWN, onInterceptTouchEvent records
 * the touch point and hit-tests the item's TimerView drawable. On a later ACTION_MOVE beyond the
 * touch slop it sets isDragging, calls onDragStarted and claims the gesture. From then on
 * onTouchEvent forwards moves to onDragMoved, and on up or cancel it clears both flags and calls
 * onDragEnded. Touches that never qualify fall through to normal RecyclerView handling.
 */
package com.solveno.multitimer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.widget.timerView.TimerView
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 可拖拽[TimerView]的列表
 * */
class DraggableRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet, 0) {
    /**
     * Lazy because it needs the view's context; it is only read for the system touch slop
     * distance.
     */
    private val viewConfiguration: ViewConfiguration by lazy { ViewConfiguration.get(context) }
    private var touchDownX = 0F
    private var touchDownY = 0F
    /**
     * Set only by the ACTION_DOWN hit test; a move can start a drag only while this is true.
     */
    private var isCircleTouched = false
    /**
     * True from drag start until up or cancel; while set, both touch methods bypass the default
     * RecyclerView behaviour.
     */
    private var isDragging = false
    /**
     * With no listener set, a qualifying gesture is still intercepted and consumed, but nothing is
     * reported.
     */
    var onViewDrawListener: OnViewDrawListener? = null


    @Suppress("CyclomaticComplexMethod")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once a drag has begun, every later event is claimed so children and scrolling never see
        // it.
        if (isDragging) {
            return true
        }
        val x = ev.x
        val y = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts unmatched, so a stale hit from a previous press cannot start
            // a drag.
            isCircleTouched = false
        }
        val findChildViewUnder = findChildViewUnder(x, y)
        // Only item views whose root is a ConstraintLayout are inspected; anything else gets
        // default interception.
        val constraintLayout = findChildViewUnder as? ConstraintLayout
        return if (constraintLayout != null) {
            val circleView = constraintLayout.findViewById<TimerView>(R.id.circle_view)
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = x
                    touchDownY = y
                    if (circleView != null) {
                        circleView.drawable?.timerItem?.commonSetting?.tag
                        // The touch is converted from list coordinates into the item's coordinate
                        // space by subtracting the item's position before asking the drawable
                        // whether it contains the point.
                        isCircleTouched = circleView.timerDrawable?.containsPoint(
                            x - constraintLayout.x,
                            y - constraintLayout.y
                        ) ?: false
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val distance = sqrt((x - touchDownX).pow(2) + (y - touchDownY).pow(2))
                    if (isCircleTouched) {
                        val touchStop = distance > viewConfiguration.scaledTouchSlop
                        val touchMoveX = abs(x - touchDownX)
                        // This is the horizontal share of the travel; with zero distance it is
                        // NaN, but asin is only reached after the slop check passes.
                        val touchMoveCos = touchMoveX / distance
                        // only a mostly vertical move starts a drag
                        if (touchStop && asin(touchMoveCos.toDouble()) < PI / 4) {
                            isDragging = true
                            // The current touch coordinates in list space are passed, not the
                            // item's edges.
                            onViewDrawListener?.onDragStarted(circleView, x, y)
                            return true
                        }
                    }
                }

                else -> {

                }
            }
            // A press that was not a drag still lets RecyclerView decide, so ordinary scrolling
            // keeps working.
            super.onInterceptTouchEvent(ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only a drag started by onInterceptTouchEvent is consumed here.
        return if (isDragging) {
            if (event == null) {
                return false
            }
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        onViewDrawListener?.onDragMoved(event.x, event.y)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Both flags are cleared before notifying, so the next gesture starts fresh
                    // even if the listener starts a new interaction.
                    isCircleTouched = false
                    isDragging = false
                    onViewDrawListener?.onDragEnded(event.x, event.y)
                }

                else -> {

                }
            }
            // Returning true keeps the remaining events of the drag coming to this view.
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    interface OnViewDrawListener {
        fun onDragStarted(view: TimerView, left: Float, top: Float)
        fun onDragMoved(left: Float, top: Float)
        fun onDragEnded(left: Float, top: Float)
    }
}
