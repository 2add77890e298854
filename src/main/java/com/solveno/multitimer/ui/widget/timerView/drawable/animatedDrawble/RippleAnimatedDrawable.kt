/*
 * Draws a filled circle centred on the set bounds whose radius and opacity grow with the progress
 * of a 600 ms animator, and draws nothing while that animator is idle. setBounds must run before
 * any draw during an animation, because bounds is lateinit. start and cancel drive the animator,
 * which is created on first use with a listener that wraps this host.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.animatedDrawble

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.effect.pulse.AnimationHost
import app.effect.pulse.RippleUpdateListener
import kotlin.math.abs

internal class RippleAnimatedDrawable(
    @JvmField val view: View,
    private val paint: Paint,
    private var color: Int,
    @JvmField val updateListener: ValueAnimator.AnimatorUpdateListener?,
) : AnimationHost {

    private lateinit var bounds: RectF
    private val rippleAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.06f, 1f).apply {
            addUpdateListener(RippleUpdateListener(this@RippleAnimatedDrawable))
            interpolator = FastOutSlowInInterpolator()
            duration = 600
        }
    }
    private var maxRadius = 0f

    override fun draw(canvas: Canvas) {
        if (!rippleAnimator.isRunning) return
        paint.color = color
        paint.style = Paint.Style.FILL_AND_STROKE
        val scale = rippleAnimator.animatedValue as Float
        // The ripple grows and becomes more opaque as the animation advances
        paint.alpha = (rippleAnimator.animatedFraction * 20).toInt()

        // The radius follows the animated fraction, not the scaled value: with bounds 200 px wide,
        // maxRadius is 100, so at fraction 0.5 the circle has radius 50 and alpha 10 out of 255.
        canvas.drawCircle(
            bounds.centerX(),
            bounds.centerY(),
            maxRadius * rippleAnimator.animatedFraction,
            paint
        )
    }

    override fun setColor(color: Int) {
        this.color = color
    }

    override fun getColor(): Int {
        return color
    }

    override fun start() {
        rippleAnimator.start()
    }

    override fun cancel() {
        rippleAnimator.cancel()
    }

    override fun setBounds(bounds: RectF) {
        this.bounds = bounds
        // abs keeps the radius positive even if the rect has a negative width.
        maxRadius = abs(bounds.width() / 2.0f)
    }

    override fun getUpdateListener(): ValueAnimator.AnimatorUpdateListener? {
        return updateListener
    }
}
