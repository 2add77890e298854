/*
 * On each animation frame, reads the animator's value as a float scale and applies it to both axes
 * of the owner's view. It then forwards the frame to the owner's own update listener when one is
 * set, and redraws the view.
 */
package app.effect.pulse;

import android.animation.ValueAnimator;

import com.solveno.multitimer.ui.widget.timerView.drawable.animatedDrawble.RippleAnimatedDrawable;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object value = it != null ? it.getAnimatedValue() : null;

        // A null animator or a non-Float value skips the scaling, but forwarding and invalidation
        // still happen.
        if (!(value instanceof Float)) {
            value = null;
        }

        Float aFloat = (Float) value;
        if (aFloat != null) {
            float scale = aFloat;

            owner.view.setScaleX(scale);
            owner.view.setScaleY(scale);
        }

        ValueAnimator.AnimatorUpdateListener parentListener = owner.updateListener;
        if (parentListener != null) {
            parentListener.onAnimationUpdate(it);
        }
        owner.view.invalidate();
    }

    public RippleUpdateListener(RippleAnimatedDrawable owner) {
        this.owner = owner;
    }

    public final RippleAnimatedDrawable owner;
}
