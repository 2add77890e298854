/*
 * Draws a timer's time text in a padded inner circle, plus an optional curved tag and, for Tomato
 * timers, a top drawable above the time. setBounds derives the inner circle, fits the text size to
 * a share of its width, places the text centre and rebuilds the tag and top drawables.
 * onStageChanged picks a StateTextPathFactory by timer type and stage and hands it the previous
 * factory, and setContent pushes copies of the time content into the current factory. A stage may
 * arrive before bounds: setBounds rebuilds the factory once a stage is known, so the last
 * setBounds decides the layout.
 */
package com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.ui.helpers.dpToPxSystem
import com.solveno.multitimer.model.TimerType
import app.effect.pulse.AnimationHost
import app.ui.circle.text.layout.TimeContent
import app.timer.view.textpath.factory.CompletedTextPathFactory
import app.timer.view.textpath.factory.CrossfadeTextPathFactory
import app.timer.view.textpath.factory.MainContentTextPathFactory
import app.timer.view.textpath.factory.OvertimeTextPathFactory
import app.timer.view.textpath.factory.PauseTextPathFactory
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory
import app.ui.widget.timerView.breakState.BreakTextPath
import app.timer.pause.path.PauseTextPathFactory as CompositePauseTextPathFactory
import app.ui.circle.text.CurvedTextDrawable as TextDrawable
import app.timer.pause.path.ResumeTextPathFactory
import app.ui.widget.timerView.highlight.HighlightedTextPath
import app.timer.state.ActiveStage
import app.timer.state.BreakActiveHandler
import app.timer.state.BreakPreparedStage
import app.timer.state.CompleteStage
import app.timer.state.OvertimeStage
import app.timer.state.PauseStage
import app.timer.state.StopStage
import app.timer.state.TimerStage
import app.timer.state.WorkActiveStage
import app.timer.state.WorkPauseStage
import app.timer.state.WorkPreparedStage

internal class ContentDrawable(
    private val view: View,
    private val paint: Paint,
    private var color: Int,
    var tag: String,
    private var timeContent: TimeContent,
    private val type: TimerType,
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener,
) : AnimationHost, TimerStage.StageListener {

    /**
     * The bounds inset by 5% of the outer width on every side: a 400 px wide circle gets 20 px
     * padding and a 360 px inner circle.
     */
    private val paddingCircleBounds = RectF()
    private lateinit var contentBounds: RectF

    /**
     * Starting size for the fitting search; after each fit it holds the fitted size, which seeds
     * the search for the next width.
     */
    private var textSize = dpToPxSystem(70)
    private val textBounds = Rect()

    /**
     * Share of the inner width the time text may use: a 360 px inner circle gives 270 px with a
     * tag and 288 px without.
     */
    private val widthRatio = if (tag.isNotEmpty()) {
        0.75
    } else {
        0.8
    }

    private val fontMetrics = Paint.FontMetrics()
    private val textRect = RectF()
    private var centerX = 0f
    private var centerY = 0f
    private var textPathFactory: StateTextPathFactory? = null
    var tagDrawable: TextDrawable? = null

    /**
     * Set only by onStageChanged; createTextPathFactory reads it, so it must not run before the
     * first stage arrives.
     */
    private lateinit var currentState: TimerStage

    /**
     * The bounds and the stage, or null before setBounds and onStageChanged have first run.
     */
    val contentBoundsOrNull: RectF?
        get() = if (::contentBounds.isInitialized) contentBounds else null

    val currentStateOrNull: TimerStage?
        get() = if (::currentState.isInitialized) currentState else null

    /**
     * Stored as a copy so that a factory created later can still receive it.
     */
    private var topContent: TimeContent? = null
    private var topDrawable: AnimationHost? = null

    /**
     * Gives the paint the default size so text measured before the first setBounds uses it.
     */
    init {
        paint.textSize = textSize
    }

    override fun setBounds(bounds: RectF) {
        contentBounds = bounds
        // contentBounds must be assigned first, because getPadding reads it.
        paddingCircleBounds.set(
            bounds.left + getPadding(),
            bounds.top + getPadding(),
            bounds.right - getPadding(),
            bounds.bottom - getPadding()
        )

        // A width already fitted, by any instance, returns its stored size without measuring
        // again.
        val cache = textSizeCache
        // The fit measures a fixed sample string rather than the shown time, so the size does not
        // change as the digits change.
        val targetSize = cache.getOrPut(getTextWidth()) {
            calculateTextSizeDependOnWidth(
                getTextWidth(),
                textSize,
                "444:444"
            )
        }

        textSize = targetSize

        paint.textSize = textSize

        paint.getFontMetrics(fontMetrics)
        // ascent is negative and descent positive, so length is negative: with ascent -50 and
        // descent 12 it is -38.
        val length = fontMetrics.ascent + fontMetrics.descent
        centerX = paddingCircleBounds.centerX()
        // Without a tag, the baseline moves down by half of -length (19 px in the example above),
        // which centres the glyphs vertically. With a tag, the baseline sits on the centre.
        centerY = if (tag.isNotEmpty()) {
            paddingCircleBounds.centerY()
        } else {
            paddingCircleBounds.centerY() - length / 2f
        }
        textRect.set(
            (centerX - getTextWidth() / 2).toFloat(),
            centerY,
            (getTextWidth() / 2 + centerX).toFloat(),
            centerY + length
        )

        // Rebuilds the factory so it uses the new centre, size and inner circle; this is skipped
        // until a stage is known, since the factory choice reads currentState.
        if (::currentState.isInitialized) {
            textPathFactory = createTextPathFactory()
        }
        // The tag drawable is recreated on every call, at half the time text size.
        tagDrawable = TextDrawable(paint, tag, color, getTextHalfSize())
        tagDrawable?.setBounds(bounds)

        // The top drawable is created only once; later calls only refresh its text size and its
        // baseline at centerY + length, which is the top edge of the time glyphs (baseline c + 19
        // with length -38 gives c - 19).
        topDrawable?.let { top ->
            if (top is TomatoTopDrawable) {
                top.textSize = getTextHalfSize()
                top.baseline = centerY + length
            }
        } ?: run {
            // Only Tomato timers get a top drawable; for other types this branch runs on every
            // call and leaves the field null.
            topDrawable = when (type) {
                TimerType.Tomato -> {
                    TomatoTopDrawable(
                        view,
                        paint,
                        color,
                        getTextHalfSize(),
                        centerY + length,
                        animatorUpdateListener
                    )
                }

                else -> {
                    null
                }
            }
        }

        topDrawable?.setBounds(bounds)
    }

    override fun onStageChanged(current: TimerStage, last: TimerStage?) {
        currentState = current
        // Only the first factory gets the time content assigned and the top content pushed here.
        // Later factories get the content through their constructor copy and the previous factory.
        val oldTextPathFactory = textPathFactory
        textPathFactory = createTextPathFactory().also {
            if (oldTextPathFactory == null) {
                it.timeContent = timeContent
                topContent?.let { top ->
                    it.setTopContent(top)
                }
            }
        }
        // The new factory's animation starts on every stage change, including the first one.
        textPathFactory?.startAnimation()

        // The top drawable must also implement StageListener, or this cast throws.
        topDrawable?.let { (it as TimerStage.StageListener).onStageChanged(current, last) }
    }

    /**
     * Paint order: top drawable first, then the time text, then the tag on top.
     */
    override fun draw(canvas: Canvas) {
        topDrawable?.draw(canvas)
        textPathFactory?.draw(canvas)
        tagDrawable?.draw(canvas)
    }

    /**
     * The new colour is stored for factories created later and passed on to every current child.
     */
    override fun setColor(color: Int) {
        this.color = color
        textPathFactory?.setColor(color)
        tagDrawable?.color = color
        topDrawable?.setColor(color)
    }

    override fun getColor(): Int {
        return color
    }

    override fun start() {
        textPathFactory?.startAnimation()
        topDrawable?.startAnimation()
    }

    override fun cancel() {
        textPathFactory?.cancelAnimation()
        topDrawable?.cancelAnimation()
    }

    override fun getUpdateListener(): ValueAnimator.AnimatorUpdateListener {
        return animatorUpdateListener
    }

    /**
     * Chooses by timer type, then by stage. Inside each when, the first matching is-check wins, so
     * a stage that matches several types takes the earlier branch. Each factory gets its own copy
     * of the time content and, except CompletedTextPathFactory, the previous factory.
     */
    private fun createTextPathFactory(): StateTextPathFactory {
        return when (type) {
            TimerType.Tomato -> {
                when (currentState) {
                    is WorkPauseStage -> {
                        PauseTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }

                    is WorkActiveStage -> {
                        CrossfadeTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }

                    is BreakPreparedStage, is BreakActiveHandler -> {
                        // Both break stages share one break text path.
                        BreakTextPath(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }

                    is WorkPreparedStage -> {
                        MainContentTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }

                    else -> {
                        MainContentTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }
                }
            }

            // OneShot timers highlight the text only when stopped; every other stage uses the
            // generic mapping.
            TimerType.OneShot -> {
                if (currentState is StopStage) {
                    HighlightedTextPath(
                        paint,
                        centerX,
                        centerY,
                        textSize,
                        paddingCircleBounds,
                        color,
                        animatorUpdateListener,
                        timeContent.copy(),
                        textPathFactory
                    )
                } else {
                    showNormal()
                }
            }

            // The composite pause and resume factories also take the top content, with an empty
            // TimeContent when none has been set.
            TimerType.Composite, TimerType.CompositeStep -> {
                when (currentState) {
                    is PauseStage -> {
                        CompositePauseTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            topContent ?: TimeContent(),
                            textPathFactory
                        )
                    }

                    is OvertimeStage -> {
                        OvertimeTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }

                    is CompleteStage -> {
                        // The completed text is built without any time content.
                        CompletedTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            textPathFactory
                        )
                    }

                    is ActiveStage -> {
                        ResumeTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory,
                            topContent ?: TimeContent()
                        )
                    }

                    else -> {
                        MainContentTextPathFactory(
                            paint,
                            centerX,
                            centerY,
                            textSize,
                            paddingCircleBounds,
                            color,
                            animatorUpdateListener,
                            timeContent.copy(),
                            textPathFactory
                        )
                    }
                }
            }

            else -> {
                showNormal()
            }
        }
    }

    /**
     * The generic stage-to-factory mapping, used for OneShot timers that are not stopped and for
     * types without their own mapping.
     */
    private fun showNormal(): StateTextPathFactory {
        return when (currentState) {
            is PauseStage -> {
                PauseTextPathFactory(
                    paint,
                    centerX,
                    centerY,
                    textSize,
                    paddingCircleBounds,
                    color,
                    animatorUpdateListener,
                    timeContent.copy(),
                    textPathFactory
                )
            }

            is OvertimeStage -> {
                OvertimeTextPathFactory(
                    paint,
                    centerX,
                    centerY,
                    textSize,
                    paddingCircleBounds,
                    color,
                    animatorUpdateListener,
                    timeContent.copy(),
                    textPathFactory
                )
            }

            is CompleteStage -> {
                CompletedTextPathFactory(
                    paint,
                    centerX,
                    centerY,
                    textSize,
                    paddingCircleBounds,
                    color,
                    animatorUpdateListener,
                    textPathFactory
                )
            }

            is ActiveStage -> {
                CrossfadeTextPathFactory(
                    paint,
                    centerX,
                    centerY,
                    textSize,
                    paddingCircleBounds,
                    color,
                    animatorUpdateListener,
                    timeContent.copy(),
                    textPathFactory
                )
            }

            else -> {
                MainContentTextPathFactory(
                    paint,
                    centerX,
                    centerY,
                    textSize,
                    paddingCircleBounds,
                    color,
                    animatorUpdateListener,
                    timeContent.copy(),
                    textPathFactory
                )
            }
        }
    }

    /**
     * The main content is copied once, and that one copy is both kept here and handed to the
     * current factory, so later changes by the caller do not reach the drawing.
     */
    fun setContent(mainContent: TimeContent, topContent: TimeContent?) {
        val cloneMain = mainContent.copy()
        textPathFactory?.let {
            it.timeContent = cloneMain
        }

        timeContent = cloneMain

        // A null top content clears the stored value but does not reach the factory, which keeps
        // whatever top content it already has.
        this.topContent = topContent?.copy()?.also {
            textPathFactory?.setTopContent(it)
        }
    }

    // Steps the text size by one until the measured text is no wider than the target and at most 10px narrower
    private fun calculateTextSizeDependOnWidth(targetWidth: Double, textSize: Float, text: String): Float {
        // The paint's size is restored after measuring, so the fit never changes the size used for
        // drawing.
        val oldTextSize = paint.textSize
        paint.textSize = textSize
        paint.textSize = textSize

        paint.getTextBounds(text, 0, text.length, textBounds)
        paint.textSize = oldTextSize
        // Worked case with a target of 288: a width of 300 shrinks the size by 1, a width of 270
        // (gap 18) grows it by 1, and a width of 280 (gap 8) returns the current size. Each step
        // is one recursive call.
        return when {
            textBounds.width() > targetWidth -> {
                calculateTextSizeDependOnWidth(
                    targetWidth,
                    textSize - 1,
                    text
                )
            }

            targetWidth - textBounds.width() > 10 -> {
                calculateTextSizeDependOnWidth(
                    targetWidth,
                    textSize + 1,
                    text
                )
            }

            else -> {
                textSize
            }
        }
    }

    /**
     * Worked case: a 360 px inner circle without a tag gives 360 × 0.8 = 288.
     */
    private fun getTextWidth() = paddingCircleBounds.width() * widthRatio

    /**
     * Reads contentBounds, so it is valid only once setBounds has run.
     */
    private fun getPadding() = (contentBounds.width() * 0.05F)

    /**
     * Size used for the tag and the Tomato top text.
     */
    private fun getTextHalfSize() = textSize * 0.5f

    /**
     * The cache lives in the companion object, so every instance shares it for the life of the
     * class and nothing here clears it. A hit returns the size first fitted for that width,
     * whatever paint did the measuring.
     */
    companion object {
        // Fitted text sizes keyed by the available text width
        private val textSizeCache: HashMap<Double, Float> = hashMapOf()
    }

}
