/*
 * A drawable that can be animated; startAnimation and cancelAnimation only forward to the start
 * and cancel that implementers supply.
 */
package app.effect.pulse;

import android.animation.ValueAnimator;

import app.ui.widget.timerView.drawable.CanvasDrawable;

public interface AnimationHost  extends CanvasDrawable {
    void start();
    void cancel();
    ValueAnimator.AnimatorUpdateListener getUpdateListener();

    default void startAnimation() {
        start();
    }

    default void cancelAnimation() {
        cancel();
    }
}
