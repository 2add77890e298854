/*
 * Builds a TimerDrawable for one timer and fills in its layers. createTimerDrawable picks a
 * primary color, then hands the drawable's own paint and that color to each layer builder in turn:
 * the ring, an optional progress indicator, the tick circle, an optional icon, and the content
 * with its tag and time text. The withCountDown flag decides whether time text and a starting
 * phase are set up. An optional click handler is added to the drawable's handlers last.
 */
package com.solveno.multitimer.ui.widget.timerView.timerDrawable

import android.animation.ValueAnimator
import android.graphics.Paint
import app.timer.factory.Duration
import app.ui.circle.CircleDrawable
import app.ui.widget.timerView.arc.ArcProgressDrawer
import app.ui.widget.timerView.arc.DashedArcDrawer
import app.ui.circle.text.layout.TimeContent
import app.ui.circle.text.layout.TimeContentFactory
import app.ui.widget.timerView.gesture.GestureHandler.ScaleCallback
import app.timer.state.ActiveStage
import app.timer.state.CompleteStage
import app.timer.state.OvertimeStage
import app.timer.state.PauseStage
import app.timer.state.StopStage
import app.timer.state.ViewClickHandler
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.ui.setting.icon.IconItem
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.drawable.IconDrawable
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.ContentDrawable
import com.solveno.multitimer.ui.widget.timerView.drawable.ringDrawable.CompositeRingDrawable
import android.content.Context
import app.ui.helpers.getAlphaColor20
import app.ui.helpers.getHalfAlphaColor
import app.ui.helpers.isDarkTheme
import app.ui.widget.timerView.ProgressIndicator as ProgressIndicatorDrawer
import kotlin.math.roundToLong

class TimerDrawableFactoryImpl(
    private val timerView: TimerView,
    private val timerItemWithAlarmItemList: TimerItemWithAlarmItemList,
    private val strokeWidth: Int,
    private var clickHandler: ViewClickHandler? = null,
    private val touchable: Boolean,
    private val withCountDown: Boolean = false,
    private val listener: ScaleCallback? = null
) {


    /**
     * The type list's form: a preview, with or without its time text.
     */
    constructor(
        parent: TimerView,
        itemWithAlarms: TimerItemWithAlarmItemList,
        color: Int,
        showTimeText: Boolean,
        isPreview: Boolean
    ) : this(parent, itemWithAlarms, color, null, isPreview, showTimeText, null)

    /**
     * The tutorial's form: the ring turns as the ring-direction setting says.
     */
    constructor(
        timerView: TimerView,
        timerItem: TimerItemWithAlarmItemList,
        backgroundColor: Int,
        shouldClockwiseRing: Boolean
    ) : this(timerView, timerItem, backgroundColor, null, shouldClockwiseRing)

    /**
     * A getter, so every use reads the wrapper's current timerItem rather than storing one at
     * construction.
     */
    private val timerItem get() = timerItemWithAlarmItemList.timerItem


    private val timeContentProvider by lazy {
        TimeContentFactory()
    }

    fun createTimerDrawable(): TimerDrawable {
        // Composite timers take their color from the active sub-timer's priority. An index outside
        // the list, such as 3 in a list of 3, falls back to the settings color. The !! calls throw
        // if a composite timer has no compositeSetting or timerList.
        val primaryColor = when (timerItemWithAlarmItemList.timerItem.type) {
            TimerType.Composite, TimerType.CompositeStep -> {
                val activeTimerIndex = timerItem.compositeSetting!!.activeTimerIndex
                if (activeTimerIndex in 0 until timerItem.compositeSetting!!.timerList!!.size) {
                    timerItem.compositeSetting!!.timerList!![activeTimerIndex].priority
                } else {
                    timerItem.settingItem.primaryColor
                }
            }

            else -> timerItem.settingItem.primaryColor
        }
        val timerDrawable = TimerDrawable(
            timerView,
            timerItemWithAlarmItemList,
            primaryColor,
            touchable,
            withCountDown,
            listener
        )

        // Every layer below draws with this one paint from the drawable, and the drawable's
        // isClickable is passed on as isEditable.
        val paint = timerDrawable.paint
        val isEditable = timerDrawable.isClickable
        val baseArcProgressDrawer = createBasePrimaryColorDrawer(primaryColor, paint, isEditable)
        timerDrawable.ringDrawable = baseArcProgressDrawer

        val progressDrawer = createSecondaryColorDrawer(timerItem, primaryColor, paint, isEditable)
        // Only CountTime and the composite types produce an indicator; for any other type the
        // drawable keeps whatever progressIndicator it already holds.
        if (progressDrawer != null) {
            timerDrawable.progressIndicator = progressDrawer
        }

        val tickDrawable = createTickDrawable(primaryColor, paint)
        timerDrawable.tickDrawable = tickDrawable

        timerDrawable.iconDrawable = createShapeDrawable(primaryColor, paint, isEditable)

        val timeContent = createTimeContent(timerItem)

        // A running or paused composite shows the active sub-timer's title instead of the tag.
        // Here getOrNull and orEmpty turn a missing setting or an out-of-range index into an empty
        // title, where the color lookup above would throw.
        val tag = when (timerItem.type) {
            TimerType.Composite, TimerType.CompositeStep -> {
                if (timerItem.timerStateItem.isActive || timerItem.timerStateItem.isPaused) {
                    val activeIndex = timerItem.compositeSetting?.activeTimerIndex ?: 0
                    timerItem.compositeSetting?.timerList?.getOrNull(activeIndex)?.title.orEmpty()
                } else {
                    timerItem.commonSetting.tag
                }
            }

            else -> timerItem.commonSetting.tag
        }

        val contentDrawable = ContentDrawable(
            timerView,
            paint, primaryColor, tag, timeContent,
            type = timerItem.type,
            ValueAnimator.AnimatorUpdateListener {
                // Redraws the whole view on each animation frame of the content.
                timerView.invalidate()
            }
        )
        timerDrawable.contentDrawable = contentDrawable
        // The first matching flag wins, so a state flagged both active and paused starts as
        // ActiveStage. A state with no flag set gets StopStage.
        if (withCountDown) {
            timerDrawable.onPhaseChanged(with(timerItem.timerStateItem) {
                when {
                    isActive -> ActiveStage()
                    isStopped -> StopStage()
                    isPaused -> PauseStage()
                    isCompleted -> CompleteStage()
                    isOverTime -> OvertimeStage()
                    else -> StopStage()
                }
            }, null)
        }
        // The handler is appended to the new drawable's existing layerHandlers, and every call
        // builds a fresh drawable.
        clickHandler?.let {
            timerDrawable.layerHandlers.add(it)
        }
        return timerDrawable
    }

    /**
     * Without countdown the content is an empty TimeContent. With it, the configured millsInFuture
     * is split into a Duration and laid out in the timer's timeFormat.
     */
    private fun createTimeContent(timerItem: TimerItem): TimeContent {
        return if (withCountDown) {
            var duration = toDuration(timerItem.settingItem.millsInFuture)
            if (timerItem.type == TimerType.CountTime &&
                (timerItem.timerStateItem.isStopped || timerItem.timerStateItem.isPaused)
            ) {
                duration = toDuration(timerItem.settingItem.millsInFuture)
            }
            timeContentProvider.createTimeContent(
                duration,
                timerItem.settingItem.timeFormat
            )
        } else {
            TimeContent()
        }
    }

    /** Splits milliseconds into whole days, hours, minutes and seconds. */
    private fun toDuration(millis: Long): Duration {
        // Rounds to the nearest second before splitting. For example, 90,061,500 ms is 90,061.5 s,
        // which rounds to 90,062. That is 1 day with 3,662 s left, then 1 hour with 62 s left,
        // then 1 minute and 2 seconds.
        val totalSeconds = (millis / 1000.0).roundToLong()
        val days = totalSeconds / 86400
        val secondsOfDay = totalSeconds % 86400
        val hours = secondsOfDay / 3600
        val secondsOfHour = secondsOfDay % 3600
        val minutes = secondsOfHour / 60
        val seconds = secondsOfHour % 60
        return Duration(days, hours, minutes, seconds)
    }

    private fun createShapeDrawable(
        primaryColor: Int,
        paint: Paint,
        isEditable: Boolean
    ): IconDrawable? {
        // IconItem.None gives no icon layer. Otherwise the icon resource is drawn in the primary
        // color with its theme-dependent half-alpha and getAlphaColor20 variants, and extra is set
        // for every state except stopped.
        return timerItem.commonSetting.icon.let {
            if (it == IconItem.None) {
                null
            } else {
                IconDrawable(
                    it.resId, timerView, paint, primaryColor,
                    getHalfAlphaColor(timerView.context.isDarkTheme, primaryColor),
                    getAlphaColor20(timerView.context.isDarkTheme, primaryColor),
                    strokeWidth, 1f,
                    clockwise = isEditable,
                    extra = !timerItem.timerStateItem.isStopped
                )
            }
        }
    }

    /**
     * The tick circle uses the getAlphaColor20 color, the view's isTablet flag and whether the
     * timer is not stopped.
     */
    private fun createTickDrawable(
        primaryColor: Int,
        paint: Paint
    ) = CircleDrawable(
        paint,
        primaryColor,
        strokeWidth,
        getAlphaColor20(timerView.context.isDarkTheme, primaryColor),
        timerView.isTablet,
        !timerItem.timerStateItem.isStopped
    )


    private fun createBasePrimaryColorDrawer(
        primaryColor: Int,
        paint: Paint,
        isEditable: Boolean
    ) = ArcProgressDrawer(
        timerView.context.isDarkTheme,
        paint,
        primaryColor,
        getHalfAlphaColor(
            timerView.context.isDarkTheme,
            primaryColor
        ),
        isEditable,
        1f
    )

    private fun createSecondaryColorDrawer(
        timerItem: TimerItem,
        primaryColor: Int,
        paint: Paint,
        isEditable: Boolean
    ): ProgressIndicatorDrawer? {
        // CountTime gets a dashed arc in the primary color. Composite types get a ring built from
        // compositeTimerList and totalTime, starting at index 0, and !! throws if either is
        // missing. Every other type gets null.
        return when (timerItem.type) {
            TimerType.CountTime -> {
                DashedArcDrawer(
                    paint,
                    primaryColor, 0f, 0
                )
            }

            TimerType.Composite, TimerType.CompositeStep -> {
                CompositeRingDrawable(
                    paint = paint,
                    initProgress = primaryColor,
                    compositeTimerList = timerItem.compositeSetting!!.compositeTimerList!!,
                    totalTime = timerItem.compositeSetting!!.totalTime,
                    progress = 1f,
                    currentIndex = 0,
                    flip = isEditable
                )
            }

            else -> {
                null
            }
        }
    }

    fun create(): TimerDrawable = createTimerDrawable()
}

/**
 * Lets the builders above read context.isDarkTheme as a property; it calls isDarkTheme() on the
 * context.
 */
private val Context.isDarkTheme: Boolean
    get() = isDarkTheme()
