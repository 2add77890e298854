/*
 * Shows a timer by handing drawing, sizing and touch to an attached TimerDrawable, which must be
 * set through setDrawable before anything appears. onSizeChanged passes the view's local bounds to
 * the drawable, onDraw asks it to draw, and onTouchEvent updates the drawable's GestureHandler
 * state and sends each event to its single-pointer or multi-touch detector. The two copy methods
 * build a detached view with a fresh drawable from the factory, the same padding resource and this
 * view's current width and height as layout params.
 */
package com.solveno.multitimer.ui.widget.timerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.helpers.UiHelpersKt;
import app.ui.widget.timerView.gesture.GestureHandler;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawableFactoryImpl;

import kotlin.jvm.internal.Intrinsics;

public final class TimerView extends View {
    /**
     * Stays null until a size change arrives while a drawable is attached; onSizeChanged is the
     * only place that sets it.
     */
    public RectF currentBounds;
    public TimerDrawable timerDrawable;
    /**
     * Holds the result of UiHelpersKt.isDarkTheme for the context, or true when the context is
     * null; this class does not read it.
     */
    public final boolean isTablet;
    /**
     * When false, onTouchEvent skips the drawable's gesture handling and falls back to View's
     * default handling.
     */
    public boolean touchable = true;

    //initialization
    public TimerView(Context context, AttributeSet attr, int defStyle, int defaultsMask) {
        // Bit 4 of defaultsMask replaces defStyle with 0; the two-argument constructor passes 4,
        // so its defStyle is always 0.
        super(context, attr, (defaultsMask & 4) != 0 ? 0 : defStyle);
        this.isTablet = context != null ? UiHelpersKt.isDarkTheme(context) : true;
    }

    public TimerView(Context context, AttributeSet attr) {
        this(context, attr, 0, 4);
    }

    public final RectF getCurrentBounds() {
        return this.currentBounds;
    }


    public final TimerDrawable getDrawable() {
        return this.timerDrawable;
    }

    public final void setDrawable(TimerDrawable timerDrawable) {
        this.timerDrawable = timerDrawable;
    }

    public final boolean getTouchable() {
        return this.touchable;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TimerDrawable timerDrawable;
        if (canvas == null || (timerDrawable = this.timerDrawable) == null) {
            return;
        }
        timerDrawable.draw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        TimerDrawable timerDrawable;
        // A zero width or height, or no drawable yet, leaves currentBounds and the drawable's
        // bounds unchanged, so a drawable set after layout gets bounds only on the next size
        // change.
        if (width == 0 || height == 0 || (timerDrawable = this.timerDrawable) == null) {
            return;
        }
        // The bounds are view-local, not in parent coordinates. For example, a 100x50 view at left
        // 10, top 20 gives (0, 0, 100, 50).
        this.currentBounds = new RectF(0, 0, width, height);
        timerDrawable.updateBounds(this.currentBounds);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The drawable's GestureHandler is used only when touch is enabled and both the drawable
        // and its handler exist; otherwise View's own handling runs.
        if (this.touchable) {
            TimerDrawable timerDrawable = this.timerDrawable;
            if (timerDrawable != null) {
                GestureHandler handler = timerDrawable.getGestureDetector();
                if (handler != null) {
                    boolean result = false;
                    // A null event skips all state changes and returns false.
                    if (event != null) {
                        GestureHandler.PressListener listener;
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                // Counts pointers; the count goes back to zero only on ACTION_UP
                                // or ACTION_CANCEL, and a new press clears pressCancelled so its
                                // release can be reported.
                                handler.pointerCount++;
                                handler.pressCancelled = false;
                                listener = handler.pressListener;
                                if (listener != null) {
                                    listener.onDown(event);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                handler.pointerCount = 0;
                                handler.inMultiTouch = false;
                                handler.scaling = false;
                                // onRelease fires only if the press was not already cancelled by a
                                // second pointer or a cancel event.
                                if (!handler.pressCancelled) {
                                    listener = handler.pressListener;
                                    if (listener != null) {
                                        listener.onRelease();
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                handler.pointerCount = 0;
                                handler.inMultiTouch = false;
                                handler.scaling = false;
                                // pressCancelled makes onCancel fire at most once per press, even
                                // if a second pointer already cancelled it.
                                if (!handler.pressCancelled) {
                                    handler.pressCancelled = true;
                                    listener = handler.pressListener;
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                handler.pointerCount++;
                                // A second finger cancels the pending press; for example DOWN then
                                // POINTER_DOWN brings pointerCount to 2, calls onCancel once, and
                                // the later UP skips onRelease.
                                if (!handler.pressCancelled) {
                                    handler.pressCancelled = true;
                                    listener = handler.pressListener;
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // A single pointer goes to the gesture detector, more pointers to the multi-touch detector
                        if (handler.pointerCount <= 1 && !handler.inMultiTouch && !handler.scaling) {
                            return handler.gestureDetector.onTouchEvent(event);
                        }
                        // inMultiTouch stays true until ACTION_UP or ACTION_CANCEL, and POINTER_UP
                        // does not lower pointerCount, so after a second finger lifts, the
                        // remaining pointer still goes to the multi-touch detector.
                        handler.inMultiTouch = true;
                        result = handler.multiTouchDetector.onTouchEvent(event);
                    }
                    return result;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public final TimerView copyWithDuration(long duration) {
        /* Creates a new view showing a copy of this view's timer */
        TimerView view = new TimerView(this.getContext(), null, 0, 4);
        TimerDrawable current = this.timerDrawable;
        // Throws if no drawable is attached, since the copy's item comes from the current
        // drawable.
        Intrinsics.checkNotNull(current);

        // The copied item gets the given duration and the current wall-clock time in milliseconds;
        // the click setting is taken from the current drawable.
        TimerDrawableFactoryImpl factory = new TimerDrawableFactoryImpl(
                view,
                current.itemWithAlarms.copy(duration, System.currentTimeMillis()),
                UiHelpersKt.getColor(view, R.color.circleBackgroundColor),
                null,
                current != null ? current.isClickable : false,
                true, null
        );

        int padding = (int) UiHelpersKt.getDimension(view, R.dimen.timer_drawable_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setDrawable(factory.createTimerDrawable());

        // Width and height are read now, so a copy taken before this view is laid out gets 0 by 0
        // layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                this.getWidth(), this.getHeight()));

        return view;
    }

    /**
     * A new view for the given item, built as copyWithDuration builds its copy.
     */
    public final TimerView copyWithItem(TimerItemWithAlarmItemList item) {
        TimerView view = new TimerView(this.getContext(), null, 0, 4);
        TimerDrawable current = this.timerDrawable;
        // Unlike copyWithDuration, a missing drawable is allowed here and just makes the copy
        // non-clickable.
        TimerDrawableFactoryImpl factory = new TimerDrawableFactoryImpl(
                view,
                item,
                UiHelpersKt.getColor(view, R.color.circleBackgroundColor),
                null,
                current != null ? current.isClickable : false,
                true, null
        );
        int padding = (int) UiHelpersKt.getDimension(view, R.dimen.timer_drawable_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setDrawable(factory.createTimerDrawable());
        view.setLayoutParams(new ViewGroup.LayoutParams(this.getWidth(), this.getHeight()));
        return view;
    }
}
