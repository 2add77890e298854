/*
 * Builds a vector Path for a time reading laid out around a colon drawn as two dots. The digit
 * groups go left and right of it, with optional superscripts and a subscript, and every offset
 * comes from a TimeTextLayout. One Paint is shared and re-configured before each piece is turned
 * into a path. The label paths are reused between calls, and so is the default result path.
 * buildTextPath compares the new content's part lengths with the previous call's, so the layout
 * knows whether the digit counts changed. Subclasses supply buildPath and setTopContent, and the
 * animator runs 1→0 through the host's update listener.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.effect.pulse.AnimationHost
import app.ui.circle.text.layout.TextPathFactory
import app.ui.circle.text.layout.TimeContent
import app.ui.circle.text.layout.TimeTextLayout
import kotlin.math.abs

abstract class StateTextPathFactory(
    private val paint: Paint,
    private val centerX: Float,
    private val centerY: Float,
    private val textSize: Float,
    @JvmField val circleBounds: RectF,
    timeContent: TimeContent,
    topContent: TimeContent? = TimeContent()
) : TextPathFactory, AnimationHost {
    private val textPath: Path = Path()
    @JvmField val strokeRatio = 0.6f
    @JvmField val labelSize = textSize * strokeRatio
    @JvmField val smallTextSize = 0.55f * textSize
    @JvmField val textBounds = Rect()
    @JvmField var currentY = centerY
    @JvmField val fontMetrics = Paint.FontMetrics()
    private val smallPath = Path()
    private val labelPath: Path = Path()
    private val labelPath2: Path = Path()
    @JvmField val pathBounds = RectF()
    @JvmField val scale = 1f
    private val defaultColor = Color.parseColor("#4DA4DD")
    /**
     * The colour of a state's label and divider (PAUSE, OVERTIME, BREAK); the time text itself
     * uses getColor().
     */
    @JvmField val labelColor = defaultColor
    @JvmField var timeContent: TimeContent = timeContent
    private val defaultContent = TimeContent()
    open fun buildPath(timeContent: TimeContent): Path? = null
    /**
     * radius is read once here, so the stroke scale follows circleBounds as they are at
     * construction.
     */
    @JvmField val strokeStyle = TimeTextLayout(paint, radius * 0.05f)
    @JvmField val path = Path()
    val animator by lazy { ValueAnimator.ofFloat(1f, 0f).apply { addUpdateListener(updateListener) } }
    fun buildTextPath(timeContent: TimeContent, outPath: Path? = null): Path {
        // Whether the digit counts match the previously built content
        val sameLength = with(timeContent) {
            defaultContent != null &&
                    colonLeftText.length == defaultContent.colonLeftText.length &&
                    colonLeftSuperscript.length == defaultContent.colonLeftSuperscript.length &&
                    colonRightText.length == defaultContent.colonRightText.length &&
                    colonRightTextSuperscript.length == defaultContent.colonRightTextSuperscript.length &&
                    colonRightTextSubscript.length == defaultContent.colonRightTextSubscript.length
        }
        with(defaultContent) {
            colonLeftText = timeContent.colonLeftText
            colonLeftSuperscript = timeContent.colonLeftSuperscript
            colonRightText = timeContent.colonRightText
            colonRightTextSubscript = timeContent.colonRightTextSubscript
            colonRightTextSuperscript = timeContent.colonRightTextSuperscript
        }
        val timeTextLayout = strokeStyle.getLayout(timeContent, textSize, sameLength)
        // When no outPath is given, the shared textPath is reset. A path returned earlier is then
        // overwritten by the next call.
        val path = (outPath ?: textPath).apply {
            reset()
            // CENTER alignment set here also applies to createTextPath, which sets no alignment of
            // its own.
            paint.textAlign = Paint.Align.CENTER
            paint.color = color
        }
        val dotSize = timeTextLayout.colonWidth
        val dotOffset = timeTextLayout.colonInterval
        smallPath.apply {
            reset()
            paint.textSize = textSize
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeCap = Paint.Cap.ROUND
            // The lower dot's circle rests on the baseline at centerY. The upper one sits a colon
            // interval higher, and both have a radius of half the colon width.
            addCircle(centerX, centerY - dotSize / 2, dotSize / 2, Path.Direction.CCW)
            addCircle(centerX, centerY - dotSize / 2 - dotOffset, dotSize / 2, Path.Direction.CCW)
        }
        // addPath appends the segments, so the reused smallPath and label paths can be reset on
        // later calls without affecting this path.
        path.addPath(smallPath)
        if (timeContent.colonLeftSuperscript.isNotEmpty())
            path.addPath(
                createTextPath(
                    timeContent.colonLeftSuperscript,
                    timeTextLayout.timeUnitTextSize
                ),
                (-timeTextLayout.leftSuperScriptOffsetX),
                timeTextLayout.leftSuperScriptOffsetY
            )
        path.addPath(
            createLabelPath(timeContent.colonLeftText),
            -timeTextLayout.leftTextOffsetX,
            0f
        )
        path.addPath(
            createLabelPath(timeContent.colonRightText),
            timeTextLayout.rightTextOffsetX,
            0f
        )
        if (timeContent.colonRightTextSuperscript.isNotEmpty())
            path.addPath(
                createTextPath(
                    timeContent.colonRightTextSuperscript,
                    timeTextLayout.timeUnitTextSize
                ),
                timeTextLayout.rightSuperScriptOffsetX,
                timeTextLayout.leftSuperScriptOffsetY
            )
        // The subscript is drawn at 80% of the unit text size, on the same baseline as the digits.
        if (timeContent.colonRightTextSubscript.isNotEmpty())
            path.addPath(
                createTextPath(
                    timeContent.colonRightTextSubscript,
                    timeTextLayout.timeUnitTextSize * 0.8f
                ),
                timeTextLayout.subscriptOffsetX,
                0f
            )
        // This is the text's box before the horizontal shift below, spanning leftMaxWidth to the
        // left of centerX and rightMaxWidth to the right.
        pathBounds.apply {
            left = centerX - timeTextLayout.leftMaxWidth
            bottom = centerY
            right = centerX + timeTextLayout.rightMaxWidth
            top = centerY - timeTextLayout.twoDigitsMaxHeight
        }
        // This shift centres unequal halves. With leftMaxWidth 60 and rightMaxWidth 40, the path
        // moves 10 to the right, so the 100-wide group spans centerX-50 to centerX+50.
        path.transform(Matrix().apply {
            setTranslate((timeTextLayout.leftMaxWidth - timeTextLayout.rightMaxWidth) / 2, 0f)
        })
        return path
    }

    override fun setBounds(bounds: RectF) = Unit
    override fun cancel() {
        animator.cancel()
    }

    override fun start() {
        animator.start()
    }

    private fun createTextPath(label: String, textSize: Float): Path {
        labelPath.reset()
        paint.textSize = textSize
        paint.style = Paint.Style.FILL
        // The text starts at centerX on the baseline centerY, and the caller's addPath offsets
        // move it into place.
        paint.getTextPath(label, 0, label.length, centerX, centerY, labelPath)
        return labelPath
    }

    private fun createLabelPath(label: String): Path {
        labelPath2.reset()
        paint.textSize = this.textSize
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.getTextPath(label, 0, label.length, centerX, centerY, labelPath2)
        return labelPath2
    }

    /**
     * Hands the top line's content (the composite step's time) to the states that show one.
     */
    open fun setTopContent(content: TimeContent) {}
    /**
     * abs keeps the radius positive even when circleBounds has left greater than right.
     */
    val radius: Float
        get() = abs(circleBounds.width() / 2f)

    fun getCenterX(): Float {
        return pathBounds.centerX()
    }

    fun getCenterY(): Float {
        return pathBounds.centerY()
    }

    /**
     * The same textBounds Rect is returned every time, so each call overwrites what an earlier
     * call returned.
     */
    fun measureText(text: String, textSize: Float): Rect {
        paint.textSize = textSize
        paint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds
    }
}
