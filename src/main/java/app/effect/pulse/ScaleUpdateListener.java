/*
 * Scales the owner's view on both axes by the animated float times the owner's scale factor, then
 * redraws it each frame.
 */
package app.effect.pulse;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object value = it != null ? it.getAnimatedValue() : null;

        if (!(value instanceof Float)) {
            value = null;
        }

        Float aFloat = (Float) value;
        if (aFloat != null) {
            float scaleValue = aFloat;

            // Example: an animated value of 1.2 with owner.scale 0.5 gives a scale of 0.6 on each
            // axis.
            owner.view.setScaleX(scaleValue * owner.scale);
            owner.view.setScaleY(scaleValue * owner.scale);
        }
        owner.view.invalidate();
    }

    public ScaleUpdateListener(PulseEffect owner) {
        this.owner = owner;
    }

    public final PulseEffect owner;
}
