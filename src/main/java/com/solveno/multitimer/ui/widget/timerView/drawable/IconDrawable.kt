/*
 * Draws a small icon badge whose circle sits at the upper-right 45° point of the given bounds,
 * using one shared Paint for every layer. From bottom to top, the layers are a CircleDrawable
 * background, a full track ring, the icon bitmap tinted with the current color, a progress arc and
 * a PulseEffect. setBounds must run before draw, since it computes every rectangle, the stroke
 * width and the bitmap; draw does nothing until then. setColor recolors the tint, the track and
 * the child drawables together, and onStageChanged forwards stages to the background and starts or
 * cancels the pulse.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.helpers.getAlphaColor20
import app.ui.helpers.calculateAngle as getAngle
import app.ui.helpers.getDistance
import app.ui.helpers.getHalfAlphaColor
import app.ui.helpers.isDarkTheme
import app.ui.widget.timerView.drawable.CanvasDrawable
import app.ui.circle.CircleDrawable
import app.effect.pulse.PulseEffect
import app.timer.state.BreakPreparedStage
import app.timer.state.PauseStage
import app.timer.state.TimerStage
import app.timer.state.WorkPreparedStage
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

internal class IconDrawable(
    private val iconRes: Int,
    private val view: View,
    private val paint: Paint,
    @ColorInt
    color: Int,
    @ColorInt
    private var trackColor: Int,
    @ColorInt
    private var highlightColor: Int,
    private var glowWidth: Int,
    var progress: Float,
    private var clockwise: Boolean,
    extra: Boolean,
) : CanvasDrawable, TimerStage.StageListener {

    /**
     * Copy of the bounds from setBounds; its center is the point that the progress line in draw
     * passes through.
     */
    private lateinit var bounds: RectF
    lateinit var circleBounds: RectF
    private lateinit var ringBounds: RectF
    private lateinit var iconBounds: RectF
    /**
     * These four values stay zero until setBounds derives them from half the bounds width.
     */
    private var strokeWidth = 0f
    private var ringRadius = 0f
    private var iconInset = 0f
    /**
     * Result of getAngle(ringRadius, baseRadius, baseRadius); it shifts the 45° thresholds that
     * pick the sweep in draw.
     */
    private var offsetAngle: Double = 0.0

    @ColorInt
    private var color: Int = color

    // The lazy drawables are built with the color passed to the constructor
    val backgroundChangeDrawable: CircleDrawable by lazy {
        CircleDrawable(
            paint,
            color,
            glowWidth,
            highlightColor,
            view.context.isDarkTheme(),
            false
        )
    }

    private val breathingAnimationDrawable: PulseEffect by lazy {
        PulseEffect(view, paint, color)
    }

    /**
     * SRC_IN keeps the bitmap's alpha and replaces its colors with this color, so the icon is
     * drawn as a flat silhouette; setColor rebuilds the filter.
     */
    private var colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    private var icon: Bitmap? = null

    override fun draw(canvas: Canvas) {
        // ringBounds is assigned only in setBounds, so this skips drawing before the first layout
        // instead of throwing.
        if (!::ringBounds.isInitialized) return
        backgroundChangeDrawable.draw(canvas)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.color = trackColor
        canvas.drawArc(ringBounds, 0f, 360f, false, paint)
        paint.color = color
        paint.colorFilter = colorFilter
        icon?.let {
            canvas.drawBitmap(it, null, iconBounds, paint)
        }
        // The Paint is shared with the arcs and child drawables, so the tint is cleared right
        // after the icon is drawn.
        paint.colorFilter = null

        // For example, progress 0.25 gives 90°.
        val progressAngle = progress * 360

        // Clockwise, the sweep is 0 while the remaining 360 − progressAngle is at least 45 +
        // offsetAngle, and 360 otherwise. Counterclockwise, it is 360 once progressAngle passes 45
        // − offsetAngle, and 0 otherwise. The intersection block below can still replace this
        // value.
        var sweepAngle: Float =
            if (clockwise && 360 - progressAngle >= 45 + offsetAngle) {
                0F
            } else if (!clockwise && progressAngle > 45 - offsetAngle) {
                360F
            } else if (!clockwise && progressAngle <= 45 - offsetAngle) {
                0F
            } else if (clockwise)
                360F
            else 360f
        val adjustAngle: Float
        // Only counterclockwise progress in (0°, 90°) and clockwise progress in [270°, 360°)
        // recompute the arc from where a line through the bounds center crosses the ring.
        if (
            (!clockwise && progressAngle > 0 && progressAngle < 90)
            || (clockwise && progressAngle < 360 && progressAngle >= 270)
        ) {
            //直线斜率
            val k: Double =
                tan(if (clockwise) (90 - progressAngle) * PI / 180 else (90 + progressAngle) * PI / 180)
            //直线截距
            val b: Double =
                (bounds.centerY() - k * bounds.centerX())
            //方程 ax^2+bx+c=0 的 a,b,c
            val a: Double = 1 + k.pow(2)
            val b1: Double =
                2 * (k * b - k * ringBounds.centerY() - ringBounds.centerX())
            val c1: Double =
                ringBounds.centerX().pow(2) + (b - ringBounds.centerY()).pow(2) - ringRadius.pow(2)
            // Example: counterclockwise 45° and clockwise 315° both give k = tan(135°) = −1. The
            // ring center is at (cx + o, cy − o), so that line runs through the ring center and
            // crosses the ring at two opposite points. A negative discriminant means no crossing,
            // so the arc starts at 0° with the earlier sweep.
            val sqc1 = b1.pow(2) - 4 * a * c1
            var start = 0F
            //直线与圆有交点
            if (sqc1 >= 0) {
                val x1: Double = (-b1 + sqrt(sqc1)) / (2 * a)
                val x2: Double = (-b1 - sqrt(sqc1)) / (2 * a)
                val y1: Double = k * x1 + b
                val y2: Double = k * x2 + b
                // The reference point is the ring's rightmost point, level with its center; each
                // crossing's angle comes from getAngle on its distance to that point and two ring
                // radii.
                val circleCenterX =
                    iconBounds.centerX() + ringRadius
                val circleCenterY = iconBounds.centerY()

                val distance1: Double =
                    getDistance(circleCenterX.toDouble(), circleCenterY.toDouble(), x1, y1)
                val distance2: Double =
                    getDistance(circleCenterX.toDouble(), circleCenterY.toDouble(), x2, y2)
                var angle1: Double = getAngle(distance1.toFloat(), ringRadius, ringRadius)
                // Crossings above the icon center are mirrored to 360 − angle, so angles cover the
                // full circle.
                if (y1 < iconBounds.centerY()) angle1 = 360 - angle1
                var angle2: Double = getAngle(distance2.toFloat(), ringRadius, ringRadius)
                if (y2 < iconBounds.centerY()) angle2 = 360 - angle2
                // The clockwise case starts at the first crossing and wraps a negative sweep by
                // adding 360; the counterclockwise case starts at the second crossing.
                if (clockwise) {
                    start = angle1.toFloat()
                    sweepAngle = (angle2 - angle1).toFloat()
                    if (sweepAngle < 0) sweepAngle += 360
                } else {
                    start = angle2.toFloat()
                    sweepAngle = (angle1 - angle2).toFloat()
                }
                adjustAngle = start
            } else adjustAngle = 0F
        } else {
            adjustAngle = 0F
        }
        paint.color = color
        canvas.drawArc(
            ringBounds, adjustAngle, sweepAngle, false,
            paint
        )
        // Drawn last, so the pulse sits on top of the ring and the icon.
        breathingAnimationDrawable.draw(canvas)
    }

    override fun onStageChanged(currentStage: TimerStage, previousStage: TimerStage?) {
        backgroundChangeDrawable.onStageChanged(currentStage, previousStage)

        // Paused, finished and prepared stages start the breathing; other stages only stop its
        // animator.
        if (currentStage is PauseStage || currentStage.isFinished() ||
            currentStage is BreakPreparedStage || currentStage is WorkPreparedStage
        )
            breathingAnimationDrawable.start()
        else
            breathingAnimationDrawable.animator.cancel()

    }


    @ColorInt
    override fun getColor(): Int {
        return color
    }

    override fun setColor(color: Int) {
        this.color = color
        breathingAnimationDrawable.color = color
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // Track and highlight colors are derived from the new color for the current theme, so they
        // follow every setColor call.
        trackColor = getHalfAlphaColor(view.context.isDarkTheme(), color)
        highlightColor = getAlphaColor20(view.context.isDarkTheme(), color)
        breathingAnimationDrawable.color = color
        // The background was built with the constructor color, so its fields are updated here
        // rather than rebuilt.
        backgroundChangeDrawable.apply {
            alpha = color
            activeColor = getAlphaColor20(reversed, color)
        }
    }

    override fun setBounds(bounds: RectF) {
        // Copied so that later changes to the caller's RectF don't shift the cached geometry.
        this.bounds = RectF(bounds)
        val boundsWidth = abs(this.bounds.width())
        val baseRadius = boundsWidth / 2
        // Dividing by √2 on both axes puts the badge center baseRadius away from the bounds
        // center, at 45° up-right. Example: width 400 gives baseRadius 200, an offset of about
        // 141.4, strokeWidth 5, ringRadius 57.5 and iconInset 24.
        val offsetRadius = baseRadius / sqrt(2.0).toFloat()
        val circleCenterX = bounds.centerX() + offsetRadius
        val circleCenterY = bounds.centerY() - offsetRadius
        iconInset = baseRadius * 0.12F
        strokeWidth = baseRadius / 40
        // Subtracting half the stroke keeps the stroked ring inside circleBounds, whose half-width
        // is baseRadius × 0.3 (60 in the example).
        ringRadius = baseRadius * 0.3f - strokeWidth / 2

        circleBounds = RectF(
            circleCenterX - baseRadius * 0.3f,
            circleCenterY - baseRadius * 0.3f,
            circleCenterX + baseRadius * 0.3f,
            circleCenterY + baseRadius * 0.3f
        )
        ringBounds = RectF(
            circleCenterX - ringRadius,
            circleCenterY - ringRadius,
            circleCenterX + ringRadius,
            circleCenterY + ringRadius
        )
        breathingAnimationDrawable.setBounds(ringBounds)
        backgroundChangeDrawable.setBounds(circleBounds)
        // The ring square inset by iconInset on each side: a half-width of 57.5 − 24 = 33.5,
        // giving a 67×67 bitmap in the example.
        iconBounds = RectF(
            circleCenterX - ringRadius + iconInset,
            circleCenterY - ringRadius + iconInset,
            circleCenterX + ringRadius - iconInset,
            circleCenterY + ringRadius - iconInset
        )
        offsetAngle = getAngle(ringRadius, baseRadius, baseRadius)
        // Rebuilt on each setBounds at the icon size; a missing drawable leaves icon null, and
        // draw skips it.
        icon = ContextCompat.getDrawable(view.context, iconRes)?.toBitmap(
            iconBounds.width().toInt(),
            iconBounds.height().toInt()
        )
    }
}
