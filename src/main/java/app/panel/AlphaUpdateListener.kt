/*
 * Copies each animation frame's value onto a TimerView's alpha; the animator must produce Float
 * values, or the cast throws ClassCastException.
 */
package app.panel

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.solveno.multitimer.ui.widget.timerView.TimerView

class AlphaUpdateListener internal constructor(private val timerView: TimerView) :
    AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        timerView.alpha = animation.animatedValue as Float
    }

}
