/*
 * Starts a decelerating scroll on a WheelView when a fling is detected, driven only by the
 * vertical velocity. The horizontal velocity and both motion events are ignored.
 */
package app.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

import app.wheel.scroll.SmoothScrollTask;

/**
 * Gesture listener for fling.
 *
 * @param wheelView a [WheelView]
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(final MotionEvent e1,
                                 final MotionEvent e2,
                                 final float velocityX,
                                 final float velocityY) {
        final WheelView wheelView = this.wheelView;
        wheelView.a();
        // The task runs once at once and then 5 ms after each run ends, so its own velocity decay
        // decides how long the wheel keeps moving.
        wheelView.m = wheelView.l.scheduleWithFixedDelay(
                new SmoothScrollTask(wheelView, velocityY),
                0L,
                5L,
                TimeUnit.MILLISECONDS
        );
        // Returning true marks the fling as handled.
        return true;
    }
}
