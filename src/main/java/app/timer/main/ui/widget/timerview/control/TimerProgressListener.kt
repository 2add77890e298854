package app.timer.main.ui.widget.timerview.control

import android.animation.ValueAnimator
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable

/**
 * Drives a timer face's progress from an animator: each frame's Float becomes the progress and the
 * face is redrawn.
 */
class TimerProgressListener(private val drawable: TimerDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { drawable.setProgressAndRedraw(it) }
    }
}
