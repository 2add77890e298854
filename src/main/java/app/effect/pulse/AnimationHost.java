package app.effect.pulse;

import android.animation.ValueAnimator;

import app.ui.widget.timerView.drawable.CanvasDrawable;

/**
 * A drawable that can run its own animation and exposes the listener that applies each frame.
 */
public interface AnimationHost  extends CanvasDrawable {
    void start2();
    void cancel2();
    ValueAnimator.AnimatorUpdateListener getUpdateListener();
}
