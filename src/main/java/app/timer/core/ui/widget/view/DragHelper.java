/*
 * Keeps per-pointer touch history and the drag state of one captured child for a parent view; the
 * parent's own touch handling reads and drives these public fields. A down is recorded by
 * saveInitialMotion, which grows the pointer-indexed arrays to fit the id and sets its bit in
 * pointersDown; later moves update only pointers with that bit set. Capture runs
 * tryCaptureViewForDrag, then captureChildView, which notifies the callback and switches to
 * STATE_DRAGGING. releaseViewForPointerUp reports the fling velocity to onViewReleased and drops
 * back to STATE_IDLE, which clears capturedView. Edge flags for downs near the parent's sides are
 * kept per pointer and reported through reportNewEdgeDrags.
 */
package app.timer.core.ui.widget.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Tracks the pointers over a parent view and drags one child at a time, as androidx's
 * ViewDragHelper does, with its state open to the parent. TimerViewLayout runs its own
 * onInterceptTouchEvent and onTouchEvent over these members; no edges are tracked.
 */
public class DragHelper {
    public static final int INVALID_POINTER = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Starts at 0, which is STATE_IDLE; setDragState changes it so that the callback hears each
     * change.
     */
    public int dragState;
    /**
     * Scaled touch slop in pixels; it is also the width of the band along each side that counts as
     * touching an edge.
     */
    public final int touchSlop;
    public int activePointerId = INVALID_POINTER;
    /**
     * These history arrays are indexed by pointer id, not by event index. They are null until the
     * first saveInitialMotion, then as long as the highest id seen plus one.
     */
    public float[] initialMotionX;
    public float[] initialMotionY;
    public float[] lastMotionX;
    public float[] lastMotionY;
    public int[] initialEdgesTouched;
    public int[] edgeDragsInProgress;
    public int[] edgeDragsLocked;
    /**
     * Bit n is set while pointer id n has a recorded down; it decides which array slots hold valid
     * history.
     */
    public int pointersDown;
    public VelocityTracker velocityTracker;
    /**
     * Fling bounds in pixels per second; releaseViewForPointerUp uses them to cap the velocity and
     * to zero out slow releases.
     */
    public final float maxVelocity;
    public final float minVelocity;
    /**
     * Edges whose touches are reported; none unless set.
     */
    public int trackingEdges;
    public final Callback callback;
    public View capturedView;
    /**
     * True only while onViewReleased runs.
     */
    public boolean releaseInProgress;
    public final ViewGroup parentView;

    public DragHelper(Context context, ViewGroup parentView, Callback callback) {
        if (parentView == null || callback == null) {
            throw new IllegalArgumentException("Parent view and callback may not be null");
        }
        this.parentView = parentView;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.maxVelocity = configuration.getScaledMaximumFlingVelocity();
        this.minVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Drops the active pointer, the motion history and the velocity tracker.
     */
    public void cancel() {
        // Leaves dragState and capturedView as they are; only the pointer bookkeeping is dropped.
        activePointerId = INVALID_POINTER;
        clearMotionHistory();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void clearMotionHistory() {
        // Before any down has been recorded the arrays are null, so there is nothing to clear.
        if (initialMotionX == null) {
            return;
        }
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        Arrays.fill(edgeDragsInProgress, 0);
        Arrays.fill(edgeDragsLocked, 0);
        pointersDown = 0;
    }

    public void clearMotionHistory(int pointerId) {
        // A set bit means saveInitialMotion already sized the arrays for this id, so the writes
        // below stay in range.
        if (initialMotionX == null || !isPointerDown(pointerId)) {
            return;
        }
        initialMotionX[pointerId] = 0;
        initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = 0;
        lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        edgeDragsInProgress[pointerId] = 0;
        edgeDragsLocked[pointerId] = 0;
        // Drops only this pointer's bit; other pointers keep their history.
        pointersDown &= ~(1 << pointerId);
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        // Arrays only grow. With length 2 and pointer id 3, each array becomes length 4: slots 0
        // and 1 are copied, and slots 2 and 3 start at 0.
        if (initialMotionX == null || initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            initialMotionX = initialMotionX == null ? new float[size] : Arrays.copyOf(initialMotionX, size);
            initialMotionY = initialMotionY == null ? new float[size] : Arrays.copyOf(initialMotionY, size);
            lastMotionX = lastMotionX == null ? new float[size] : Arrays.copyOf(lastMotionX, size);
            lastMotionY = lastMotionY == null ? new float[size] : Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = initialEdgesTouched == null ? new int[size] : Arrays.copyOf(initialEdgesTouched, size);
            edgeDragsInProgress = edgeDragsInProgress == null ? new int[size] : Arrays.copyOf(edgeDragsInProgress, size);
            edgeDragsLocked = edgeDragsLocked == null ? new int[size] : Arrays.copyOf(edgeDragsLocked, size);
        }
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        // Initial and last are both set to the down point, so the first move's delta is measured
        // from where the pointer went down.
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        // The coordinates are cast to int before the edge test, and the result is already masked
        // by trackingEdges.
        initialEdgesTouched[pointerId] = getEdgesTouched((int) x, (int) y);
        pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            // Skips pointers without a recorded down, which also keeps the array index in range.
            if (!isValidPointerForActionMove(pointerId)) {
                continue;
            }
            lastMotionX[pointerId] = ev.getX(i);
            lastMotionY[pointerId] = ev.getY(i);
        }
    }

    public boolean isPointerDown(int pointerId) {
        // Shift binds tighter than &, so this tests bit pointerId of pointersDown.
        return (pointersDown & 1 << pointerId) != 0;
    }

    /**
     * A pointer whose down was never seen (for example one that went down before a child took
     * the gesture) is ignored on moves.
     */
    public boolean isValidPointerForActionMove(int pointerId) {
        return isPointerDown(pointerId);
    }

    public void setDragState(int state) {
        // Setting the current state again does nothing and does not call back.
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            // Going idle ends the capture.
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /**
     * Captures the view for this pointer if the callback allows it. Returns true when the view is
     * (already or now) captured by this pointer.
     */
    public boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        // Recapturing the same view with the same pointer succeeds without asking the callback
        // again.
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (toCapture != null && callback.tryCaptureView(toCapture, pointerId)) {
            activePointerId = pointerId;
            captureChildView(toCapture, pointerId);
            return true;
        }
        return false;
    }

    public void captureChildView(View childView, int activePointerId) {
        // Only a direct child of parentView passes; a deeper descendant also throws.
        if (childView.getParent() != parentView) {
            throw new IllegalArgumentException("captureChildView: parameter must be a descendant of the DragHelper's tracked parent view (" + parentView + ")");
        }
        capturedView = childView;
        this.activePointerId = activePointerId;
        // The callback runs with capturedView already set, but before the state turns to
        // STATE_DRAGGING.
        callback.onViewCaptured(childView, activePointerId);
        setDragState(STATE_DRAGGING);
    }

    /**
     * True when the move has passed the touch slop along an axis in which the child can be
     * dragged at all.
     */
    public boolean checkTouchSlop(View child, float dx, float dy) {
        if (child == null) {
            return false;
        }
        // An axis counts only when the callback gives the child a positive drag range. With the
        // Callback defaults of 0, no move ever passes.
        boolean checkHorizontal = callback.getViewHorizontalDragRange(child) > 0;
        boolean checkVertical = callback.getViewVerticalDragRange(child) > 0;
        if (checkHorizontal && checkVertical) {
            // With both axes, the squared distance is compared. With slop 8, dx 6 and dy 6 give 72
            // > 64 and pass, though neither axis alone exceeds 8.
            return dx * dx + dy * dy > touchSlop * touchSlop;
        } else if (checkHorizontal) {
            return Math.abs(dx) > touchSlop;
        } else if (checkVertical) {
            return Math.abs(dy) > touchSlop;
        }
        return false;
    }

    public void reportNewEdgeDrags(float dx, float dy, int pointerId) {
        int dragsStarted = 0;
        // Left and right pass dx as the main delta, while top and bottom pass dy first, so the
        // main delta is always the move across the edge.
        if (checkNewEdgeDrag(dx, dy, pointerId, ViewEdge.LEFT)) {
            dragsStarted |= ViewEdge.LEFT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, ViewEdge.TOP)) {
            dragsStarted |= ViewEdge.TOP;
        }
        if (checkNewEdgeDrag(dx, dy, pointerId, ViewEdge.RIGHT)) {
            dragsStarted |= ViewEdge.RIGHT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, ViewEdge.BOTTOM)) {
            dragsStarted |= ViewEdge.BOTTOM;
        }
        if (dragsStarted != 0) {
            // Recording the edges in progress keeps each edge from being reported again for this
            // pointer.
            edgeDragsInProgress[pointerId] |= dragsStarted;
            callback.onEdgeDragStarted(dragsStarted, pointerId);
        }
    }

    private boolean checkNewEdgeDrag(float delta, float odelta, int pointerId, int edge) {
        float absDelta = Math.abs(delta);
        float absODelta = Math.abs(odelta);
        // No new drag starts unless the pointer went down on this edge, the edge is tracked, it is
        // neither locked nor already dragging, and the move has passed the slop on some axis.
        if ((initialEdgesTouched[pointerId] & edge) != edge || (trackingEdges & edge) == 0
                || (edgeDragsLocked[pointerId] & edge) == edge
                || (edgeDragsInProgress[pointerId] & edge) == edge
                || (absDelta <= touchSlop && absODelta <= touchSlop)) {
            return false;
        }
        // A move mostly along the edge may be locked. With dx 10 and dy 30, 10 < 15, and if
        // onEdgeLock agrees, the edge stays locked for this pointer.
        if (absDelta < absODelta * 0.5f && callback.onEdgeLock(edge)) {
            edgeDragsLocked[pointerId] |= edge;
            return false;
        }
        // Otherwise the drag starts only once the main delta alone passes the slop; dx 10 with
        // slop 8 qualifies.
        return (edgeDragsInProgress[pointerId] & edge) == 0 && absDelta > touchSlop;
    }

    private int getEdgesTouched(int x, int y) {
        int result = 0;
        // The edge band is as wide as the touch slop.
        int edgeSize = touchSlop;
        // x and y are compared with the parent's own left, top, right and bottom, so they must be
        // in the same coordinates as those bounds.
        if (x < parentView.getLeft() + edgeSize) result |= ViewEdge.LEFT;
        if (y < parentView.getTop() + edgeSize) result |= ViewEdge.TOP;
        if (x > parentView.getRight() - edgeSize) result |= ViewEdge.RIGHT;
        if (y > parentView.getBottom() - edgeSize) result |= ViewEdge.BOTTOM;
        return result & trackingEdges;
    }

    /**
     * Releases the captured view with the pointer's current velocity.
     */
    public void releaseViewForPointerUp() {
        float xvel = 0;
        float yvel = 0;
        // Without a tracker, the view is released with zero velocity.
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, capped at maxVelocity.
            velocityTracker.computeCurrentVelocity(1000, maxVelocity);
            xvel = clampMag(velocityTracker.getXVelocity(activePointerId), minVelocity, maxVelocity);
            yvel = clampMag(velocityTracker.getYVelocity(activePointerId), minVelocity, maxVelocity);
        }
        dispatchViewReleased(xvel, yvel);
    }

    private float clampMag(float value, float absMin, float absMax) {
        float absValue = Math.abs(value);
        // Magnitudes below absMin become 0, and those above absMax are capped with the sign kept.
        // With 50 and 8000, 30 gives 0, -9000 gives -8000 and 400 stays 400.
        if (absValue < absMin) return 0;
        if (absValue > absMax) return value > 0 ? absMax : -absMax;
        return value;
    }

    private void dispatchViewReleased(float xvel, float yvel) {
        releaseInProgress = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        releaseInProgress = false;
        // If the callback moved to another state, such as settling, that state is kept; only a
        // drag still in progress ends as idle.
        if (dragState == STATE_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    /**
     * The topmost child (last in drawing order) whose bounds hold the point, or null. The bounds
     * are taken where the child is drawn (getX/getY): the timer layout lays every child out at the
     * origin and places it by its translation.
     */
    public View findTopChildUnder(int x, int y) {
        // Walks from the last child down, so where children overlap, the one drawn last wins.
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            // The bounds are half-open: a point on the right or bottom edge is outside.
            if (x >= child.getX() && x < child.getX() + child.getWidth()
                    && y >= child.getY() && y < child.getY() + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Edge flags, as in ViewDragHelper.
     */
    public static final class ViewEdge {
        /**
         * Each flag is a distinct bit, so several edges combine in one int.
         */
        public static final int LEFT = 1;
        public static final int RIGHT = 1 << 1;
        public static final int TOP = 1 << 2;
        public static final int BOTTOM = 1 << 3;

        private ViewEdge() {
        }
    }

    /**
     * The helper calls these hooks. Each one except tryCaptureView has a do-nothing default, and
     * the zero drag ranges make checkTouchSlop fail until they are overridden.
     */
    public abstract static class Callback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        /**
         * Returning false leaves the edge unlocked, so checkNewEdgeDrag can still start it.
         */
        public boolean onEdgeLock(int edgeFlags) {
            return false;
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }
}
