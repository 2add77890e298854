/*
 * Fills an oval in the given bounds with a fading colour pulse while a timer stage is paused,
 * finished or prepared, and stops it in any other stage. An endlessly repeating animator moves a
 * value between 1 and 1.02, and ScaleUpdateListener receives each frame. draw turns the part of
 * the value above 1 into alpha. setBounds must run before draw is called with the animator
 * running, since bounds is lateinit.
 */
package app.effect.pulse

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.timer.state.BreakPreparedStage
import app.timer.state.PauseStage
import app.timer.state.TimerStage
import app.timer.state.TimerStage.StageListener
import app.timer.state.WorkPreparedStage

class PulseEffect(
        @JvmField val view: View,
        private val paint: Paint,
        private var color: Int,
        @JvmField var scale: Float = 1f,
        listener: AnimatorUpdateListener? = null,
) : AnimationHost, StageListener {

    private lateinit var bounds: RectF
    private val updateListener: AnimatorUpdateListener? = listener
    /**
     * Six evenly spaced keyframes over 1500 ms: the value holds at 1 for 300 ms, rises to 1.02,
     * holds, falls back to 1 and holds again; repeatCount -1 repeats forever.
     */
    val animator = ValueAnimator.ofFloat(1f, 1f, 1.02f, 1.02f, 1.0f, 1f).apply {
        duration = 1500
        repeatCount = -1
        addUpdateListener(ScaleUpdateListener(this@PulseEffect))
    }

    override fun draw(canvas: Canvas) {
        if (!animator.isRunning) return

        val animatedValue = animator.animatedValue as Float
        if (animatedValue < 1) return

        // At the peak 1.02, 0.02 × 255 = 5.1 truncates to 5, and times 8 gives alpha 40; at 1 the
        // alpha is 0, so the fill is invisible.
        val alpha = ((animatedValue - 1) * 255).toInt() * 8
        paint.color = color
        paint.alpha = alpha
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawArc(bounds, 0f, 360f, false, paint)
    }

    override fun onStageChanged(current: TimerStage, next: TimerStage?) {
        // Any stage not listed here, and not finished, cancels the pulse.
        if (current is PauseStage || current.isFinished || current is BreakPreparedStage || current is WorkPreparedStage) {
            start()
        } else {
            animator.cancel()
        }
    }

    override fun getColor(): Int {
        return color
    }

    override fun cancel() {
        animator.cancel()
    }

    override fun start() {
        animator.apply {
            // Every start waits 1000 ms before the first frame, so a stage change to one of the
            // listed stages shows no pulse for the first second.
            startDelay = 1000
            start()
        }
    }

    /**
     * The scale the view keeps while it breathes (the layout shrinks a dragged timer with it).
     */
    var scaleFactor: Float
        get() = scale
        set(value) {
            scale = value
        }

    override fun getUpdateListener(): AnimatorUpdateListener? {
        return updateListener
    }

    override fun setBounds(rectF: RectF) {
        bounds = rectF
        Math.abs(rectF.width() / 2f)
    }

    override fun setColor(color: Int) {
        this.color = color
    }

}
