/*
 * Draws a ring split into coloured arcs, one per item of a composite timer, each sized by that
 * item's share of the total time. The arc list is built lazily from the item list on first use.
 * setBounds must run before anything is drawn, because it sets the rectangle, stroke thickness and
 * dash effect, and draw does nothing until then. Stage changes move the current index: arcs before
 * it are hidden and the current arc is scaled by progress.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.ringDrawable

import android.animation.ValueAnimator
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.RectF
import app.ui.widget.timerView.ProgressIndicator
import app.ui.widget.timerView.arc.effect.PaddedPathEffectFactory
import app.timer.state.TimerStage
import com.solveno.multitimer.model.CompositeTimerList
import com.solveno.multitimer.util.timer.CompositeTimer
import java.math.BigDecimal
import kotlin.math.absoluteValue

class CompositeRingDrawable constructor(
    private val paint: Paint,
    initProgress:Int,
    compositeTimerList: CompositeTimerList,
    private val totalTime: Long,
    private var progress: Float,
    private var currentIndex: Int,
    private var flip: Boolean
) : ProgressIndicator, TimerStage.StageListener {

    /**
     * ratio is the item's time over totalTime, color is taken from the item's priority, and
     * sweepAngle is in degrees after rounding.
     */
    data class Fraction(val ratio: Float, val color: Int, val sweepAngle: Float)

    private val camera = Camera()

    // Sweep angles are rounded to whole 3.6° steps; the rounding error carries over to the next item
    // and the last item takes whatever is left of the full circle.
    private val fractionList: List<Fraction> by lazy {
        val size = compositeTimerList.compositeTimerItemList.value.size
        val list = mutableListOf<Fraction>()
        var accumulated = 0f
        var mod: Float = 0f
        compositeTimerList.compositeTimerItemList.value.forEachIndexed { index, compositeTimerItem ->
            val ratio: Float = (compositeTimerItem.time.toFloat() / totalTime).toFloat()
            val v = 360 * ratio + mod

            // With three equal items, the first gives v = 120 and 33.33 steps rounds to 33, so the
            // sweep is 118.8 and 1.2 carries over. The second gives v = 121.2, which rounds to 34
            // steps, a sweep of 122.4, and carries -1.2. The last takes 360 - 241.2 = 118.8.
            val int =
                BigDecimal((v / 3.6f).toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()

            var sweepAngle = 3.6f * int

            mod = v - sweepAngle
            if (index == size - 1) {
                // This is clamped to 0 in case earlier rounding has already used the full 360.
                sweepAngle = (360 - accumulated).takeIf { it > 0 } ?: 0f
            }
            accumulated += sweepAngle
            list.add(
                Fraction(
                    ratio = ratio,
                    color = compositeTimerItem.priority,
                    sweepAngle = sweepAngle
                )
            )
        }

        return@lazy list
    }

    init {
        ValueAnimator.ofFloat(progress, 1f)
            .apply {
                addUpdateListener {
                    progress = it.animatedValue as Float
                }
            }

    }

    private lateinit var contentRectF: RectF

    private var pathEffect: PathEffect? = null
    override fun setBounds(bounds: RectF) {
        // This must be assigned before getThickness runs below, because getThickness reads
        // contentRectF.
        contentRectF = bounds
        pathEffect =
            PaddedPathEffectFactory(
                bounds,
                100,
                getThickness()
            ).dashEffect.createPathEffect()
    }

    override fun onStageChanged(current: TimerStage, next: TimerStage?) {
        // Only a CompositeTimer moves the index; any other timer, or a null machine, leaves it
        // unchanged.
        current.machine?.timer.let {
            if (it is CompositeTimer) {
                currentIndex = it.activeTimerIndex
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (!::contentRectF.isInitialized) return
        if (flip) {
            canvas.save()
            camera.save()
            // Mirror horizontally around the center of the content
            camera.rotateY(180f)

            val rect = contentRectF

            // Translating to the centre and back makes the Y rotation pivot on the ring's centre
            // rather than the canvas origin.
            canvas.translate(rect.centerX(), rect.centerY())
            camera.applyToCanvas(canvas)
            canvas.translate(-rect.centerX(), -rect.centerY())

            camera.restore()
            drawFractions(canvas)

            canvas.restore()
        } else {
            drawFractions(canvas)
        }
    }

    fun drawFractions(canvas: Canvas) {
        canvas.save()

        // On a Canvas, 270° points straight up. Because startAngle decreases before each positive
        // sweep, arcs are laid counter-clockwise from the top. For example, a first sweep of 118.8
        // covers 151.2° to 270°.
        var startAngle = 270f

        // Each drawn arc is trimmed by 0.1° at its end so that neighbouring colours stay visibly
        // separate.
        val gap = 0.1f

        fractionList.forEachIndexed { index, fraction ->
            val sweepAngle = fraction.sweepAngle
            if (sweepAngle != 0f) {
                startAngle -= sweepAngle
                paint.color = fraction.color
                paint.pathEffect = pathEffect
                // startAngle still moves for hidden items, so the remaining arcs stay in fixed
                // positions. Earlier items are not drawn, the current one grows with progress, and
                // later ones are drawn whole.
                if (index >= currentIndex) {
                    canvas.drawArc(
                        contentRectF,
                        startAngle,
                        if (index == currentIndex) (sweepAngle - gap) * progress else sweepAngle - gap,
                        false,
                        paint
                    )

                }
            }
        }
        // The dash effect is cleared so the caller's paint is not left holding it after the ring
        // is drawn.
        paint.pathEffect = null
        canvas.restore()
    }

    override fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun getThickness(): Float {
        // The stroke is 5% of the content width; for example, 200 px gives 10 px.
        return contentRectF.width().absoluteValue * 0.05f
    }

    override fun onIndexChanged(currentIndex: Int) {
    }

    override fun getStrokeWidth(): Float = getThickness()

    /**
     * Each step keeps its own colour, so the ring reports the current step's colour and ignores a
     * new one.
     */
    override fun getColor(): Int = fractionList.getOrNull(currentIndex)?.color ?: 0

    override fun setColor(color: Int) {
    }

}
