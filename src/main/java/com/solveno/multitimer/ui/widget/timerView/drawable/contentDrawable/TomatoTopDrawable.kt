/*
 * Draws a tomato icon and a round label such as "×3" above a baseline, and animates between them
 * when the timer stage changes. onStageChanged reads the round from the stage's TomatoTimer,
 * rebuilds the label and restarts a 1→0 animator. It also records the current and next stage,
 * which draw uses to pick icon, label or a scaled cross-fade of the two. setBounds has to run
 * before anything draws, because it creates the icon bitmap and the square that updateLabel uses
 * to place the text. The shared textPaint has its size, alignment and colour overwritten on each
 * draw.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withScale
import app.effect.pulse.AnimationHost
import app.timer.state.BreakActiveHandler
import app.timer.state.StoppedStage
import app.timer.state.TimerStage
import app.timer.state.WorkActiveStage
import app.timer.state.WorkPreparedStage
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.util.timer.TomatoTimer
import kotlin.math.abs

internal class TomatoTopDrawable(
    private val view: View,
    private val textPaint: Paint,
    @ColorInt
    private var color: Int,
    private var textWidth: Float,
    private var baseLineThresh: Float,
    private val updateListener: ValueAnimator.AnimatorUpdateListener
) : AnimationHost, TimerStage.StageListener {
    /**
     * The updater ticks drive redraws, and draw reads animatedFraction, which rises from 0 to 1
     * whatever the 1→0 values are.
     */
    private val animator by lazy { ValueAnimator.ofFloat(1f, 0f).apply { addUpdateListener(this@TomatoTopDrawable.updateListener) } }
    private var currentState: TimerStage? = null
    private var nextState: TimerStage? = null
    var icon: Bitmap? = null
    var tvX = 0f
    var tvY = 0f
    var ivX = 0f
    val bounds = RectF()
    var currentRound: Int = 0
    var labelLeftOffset: Float = 0f
    var label: String = ""
    override fun onStageChanged(current: TimerStage, next: TimerStage?) {
        // A stage with no tomato timer behind it (a fresh StopStage from the factory) shows round
        // 0, as StoppedStage does.
        val newRoundVal = if (current is StoppedStage) {
            0
        } else {
            (current.machine?.timer as? TomatoTimer)?.tomatoSetting?.currentRound ?: 0
        }
        if (currentRound != newRoundVal) {
            currentRound = newRoundVal
            updateLabel(newRoundVal)
        }
        // The animator restarts on every stage change, even for pairs that draw no scaling. The
        // stages are stored after the restart, so the next draw already sees the new pair.
        start()
        currentState = current
        nextState = next
    }

    override fun draw(canvas: Canvas) {
        val currState = currentState
        if (currState == null) {
            drawIcon(canvas)
            return
        }
        val nextState0 = nextState
        if (nextState0 == null) {
            if (currState is StoppedStage) {
                drawIcon(canvas)
            } else {
                drawLabel(canvas)
            }
            return
        }
        // While the stage changes, the icon and the round label are scaled in and out
        when {
            // As the fraction rises, the label shrinks from full size to nothing and the icon
            // grows from nothing, both about the icon square's centre.
            currState is StoppedStage && nextState0 !is StoppedStage -> {
                val curValue = animator.animatedFraction
                canvas.withScale(1 - curValue, 1 - curValue, bounds.centerX(), bounds.centerY()) {
                    drawLabel(this)
                }
                canvas.withScale(curValue, curValue, bounds.centerX(), bounds.centerY()) {
                    drawIcon(this)
                }
            }

            currState is WorkActiveStage && nextState0 is StoppedStage -> {
                val curValue = animator.animatedFraction
                canvas.withScale(1 - curValue, 1 - curValue, bounds.centerX(), bounds.centerY()) {
                    drawIcon(this)
                }
                canvas.withScale(curValue, curValue, bounds.centerX(), bounds.centerY()) {
                    drawLabel(this)
                }
            }

            // Only the label is drawn here, growing from nothing to full size.
            currState is WorkPreparedStage && nextState0 is BreakActiveHandler -> {
                val curValue = animator.animatedFraction
                canvas.withScale(curValue, curValue, bounds.centerX(), bounds.centerY()) {
                    drawLabel(this)
                }
            }

            else -> {
                drawLabel(canvas)
            }
        }
    }

    override fun setBounds(bounds: RectF) {
        textPaint.textSize = textWidth
        val metrics = Paint.FontMetrics()
        textPaint.getFontMetrics(metrics)
        // The icon is a square whose side is 90% of the font's full line height (top to bottom).
        // For example, a line height of 50 gives a 45×45 bitmap.
        val height = abs(metrics.top - metrics.bottom) * 0.9f
        icon = ContextCompat.getDrawable(view.context, R.drawable.ic_tomato1)
            ?.toBitmap(height.toInt(), height.toInt())
        // Only the given bounds' height and centre are used. The square is centred horizontally
        // and raised 6% of that height above the baseline.
        val vGap = bounds.height() * 0.06f
        val centerX = bounds.centerX()
        this.bounds.apply {
            left = centerX - height / 2f
            bottom = baseLineThresh - vGap
            right = centerX + height / 2f
            top = bottom - height
        }
        updateLabel(currentRound)
    }

    private fun updateLabel(round: Int) {
        label = if (round != 0) {
            "×${round}"
        } else {
            ""
        }
        textPaint.textSize = textWidth
        textPaint.textAlign = Paint.Align.LEFT
        val targetRect = Rect()
        textPaint.getTextBounds(label, 0, label.length, targetRect)
        // This centres the icon-plus-text pair on the square. With a square width of 40 and a text
        // width of 30, the offset is 20 - 35 = -15, so the icon starts 15 left of the square and
        // the text starts at its right edge minus 15. For round 0 the label is empty, so the
        // offset is 0.
        labelLeftOffset = bounds.width() / 2f - (bounds.width() + targetRect.width()) / 2f
        tvX = bounds.right + labelLeftOffset
        // The baseline is placed so that the text's bounding height sits centred against the icon.
        // A square height of 40 and a text height of 30 give bottom - 5.
        tvY = bounds.bottom - (bounds.height() - targetRect.height()) / 2f
        ivX = bounds.left + labelLeftOffset
    }

    private fun drawLabel(canvas: Canvas) {
        textPaint.textSize = textWidth
        textPaint.textAlign = Paint.Align.LEFT
        icon?.run {
            textPaint.color = color
            canvas.drawBitmap(this, ivX, bounds.top, textPaint)
        }
        canvas.drawText(label, tvX, tvY, textPaint)
    }

    private fun drawIcon(canvas: Canvas) {
        icon?.run {
            textPaint.color = color
            canvas.drawBitmap(this, null, bounds, textPaint)
        }
    }

    /**
     * Draw keeps reading the animator's current fraction after a cancel.
     */
    override fun cancel() {
        animator.cancel()
    }

    override fun getColor(): Int = color

    override fun setColor(color: Int) {
        this.color = color
    }

    override fun getUpdateListener(): ValueAnimator.AnimatorUpdateListener = updateListener

    /**
     * The label's text size and the baseline the icon sits above; ContentDrawable updates them
     * when its bounds change.
     */
    var textSize: Float
        get() = textWidth
        set(value) {
            textWidth = value
        }

    var baseline: Float
        get() = baseLineThresh
        set(value) {
            baseLineThresh = value
        }

    override fun start() {
        animator.start()
    }
}
