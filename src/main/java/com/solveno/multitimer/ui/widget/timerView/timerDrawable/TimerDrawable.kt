/*
 * Draws one circular timer made of stacked layers and turns touches on it into timer actions.
 * setBounds derives an outer circle, a stroke ring and inner circles from the view size and
 * padding, and hands them to each layer. bindTimer attaches a TimerController to the state machine
 * and computes the time to show; showCountDown turns a time into text and a progress fraction. The
 * state machine reports item updates and stage changes through callbacks that are posted to the
 * view's thread. Taps and long presses inside the circle are offered to the handlers in layers in
 * order until one accepts them.
 */
package com.solveno.multitimer.ui.widget.timerView.timerDrawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.ui.helpers.navigateToSettings
import com.solveno.multitimer.ui.panel.touchListeners.DeleteActionLambda
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout
import app.ui.helpers.getAlphaColor20
import app.ui.helpers.getHalfAlphaColor
import app.ui.helpers.inCircleContains
import app.timer.contract.TimerController
import app.timer.factory.Duration
import app.ui.widget.timerView.drawable.CanvasDrawable
import app.ui.widget.timerView.ProgressIndicator
import app.ui.widget.timerView.gesture.GestureHandler
import app.ui.widget.timerView.gesture.ItemUpdateTask
import app.timer.main.ui.widget.timerview.control.TimerProgressListener
import app.timer.state.ActiveStage
import app.timer.state.BreakPreparedStage
import app.timer.state.PauseStage
import app.timer.state.StopStage
import app.timer.state.TimerStage
import app.timer.state.TimerStage.StageListener
import app.timer.state.TimerStateMachine
import app.timer.state.TomatoStateDispatcher
import app.timer.state.TwoArgCallback
import app.timer.state.ViewClickHandler
import app.timer.state.WorkPreparedStage
import app.ui.circle.CircleDrawable
import app.effect.pulse.PulseEffect
import app.ui.circle.text.layout.TimeContent
import app.ui.circle.text.layout.TimeContentFactory
import app.ui.widget.timerView.arc.ArcProgressDrawer
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.model.TomatoState
import com.solveno.multitimer.ui.widget.timerView.drawable.IconDrawable
import com.solveno.multitimer.ui.widget.timerView.drawable.animatedDrawble.RippleAnimatedDrawable
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.ContentDrawable
import com.solveno.multitimer.util.alarm.VibratorManager
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * Nothing here assigns the nullable layers (ring, tick, progress, content, icon); until they are
 * set, draw, setBounds, setColor, setProgress and the stage calls skip them through safe calls.
 */
class TimerDrawable(
    private val view: View,
    timerItemWithAlarmItemList: TimerItemWithAlarmItemList,
    anInt: Int,
    isClickable: Boolean,
    isLocked: Boolean,
    touchCallback: GestureHandler.ScaleCallback?
) :
    CanvasDrawable {
    /**
     * One lazy factory serves both the primary time text and the rest-time text built in
     * showCountDown.
     */
    val timeContentProvider: TimeContentFactory by lazy { TimeContentFactory() }
    /**
     * External listener, called on the view thread after this drawable's own layers have handled
     * the same stage change.
     */
    var stateListener: StageListener? = null
    /**
     * Stays 0 until setBounds sets it to one twentieth of the usable radius.
     */
    var strokeWidth: Float = 0.0f

    var ringDrawable: ArcProgressDrawer? = null
    var tickDrawable: CircleDrawable? = null
    var progressIndicator: ProgressIndicator? = null
    internal var contentDrawable: ContentDrawable? = null

    internal var iconDrawable: IconDrawable? = null
    /**
     * bindTimer replaces this, and timerItemValue reads through it, so texts, progress and colors
     * follow the bound controller's item.
     */
    @JvmField var itemWithAlarms: TimerItemWithAlarmItemList = timerItemWithAlarmItemList
    @JvmField var isClickable: Boolean = isClickable
    /**
     * While true, the touch callback returns at once, so a touch does not cancel a running ripple.
     */
    @JvmField var isLocked: Boolean = isLocked

    private var timerStateMachine: TimerStateMachine

    /**
     * Starts from the item's own color; setColor replaces it and getColor returns it.
     */
    var primaryColor = timerItemValue.settingItem.primaryColor
    /**
     * One paint object is handed to both the ripple and the pulse effects.
     */
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.strokeWidth = strokeWidth
        it.style = Paint.Style.STROKE
        it.color = primaryColor
    }

    /**
     * Told of zoom in and zoom out after the ripple has been started for it.
     */
    @JvmField var touchCallback: GestureHandler.ScaleCallback? = touchCallback

    private val ringBounds = RectF()
    /**
     * Held as given, not copied; updateInnerBounds centres on half its width and height, so the
     * inner circles are placed relative to its origin.
     */
    private var viewBounds = RectF()
    /**
     * Circle used for hit testing and as the area of the pulse and ripple effects.
     */
    private val outerBounds = RectF()
    /**
     * Reused scratch rectangle that setBounds overwrites between steps; layers that must keep a
     * value are given a copy.
     */
    private val innerBounds = RectF()
    /**
     * Last value passed to setProgress, where 1 is full; the stop animation in showCountDown
     * starts from it.
     */
    private var progress: Float = 1f
    /**
     * The update listener adds endListener on the first frame of each animator it sees; the
     * contains check keeps it from being added twice to the same animator.
     */
    private var rippleDrawable: RippleAnimatedDrawable =
        RippleAnimatedDrawable(view, paint, anInt, object : ValueAnimator.AnimatorUpdateListener {
            private val endListener = object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Whenever a ripple ends, the tick layer and the icon background are
                        // switched back on, whatever the timer's state.
                        tickDrawable?.enabled = true
                        iconDrawable?.backgroundChangeDrawable?.enabled = true
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                }

            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // A null listener list compares as not true, so the listener is added in that case
                // too.
                if (valueAnimator.listeners?.contains(endListener) != true) {
                    valueAnimator.addListener(endListener)
                }
            }

        })

    var pulseDrawable = PulseEffect(view, paint, anInt)

    /**
     * Later layers paint over earlier ones, so the ripple is on top and the ring at the bottom.
     */
    override fun draw(canvas: Canvas) {
        ringDrawable?.draw(canvas)
        tickDrawable?.draw(canvas)
        progressIndicator?.draw(canvas)
        contentDrawable?.draw(canvas)
        pulseDrawable.draw(canvas)
        iconDrawable?.draw(canvas)
        rippleDrawable.draw(canvas)
    }

    /**
     * Example: a 400 by 300 view with largest padding 10 gives radius 150 - 10 = 140, stroke 7,
     * ring radius 136.5 and inner radius 133, centred at (200, 150); the division by 1.0f leaves
     * the sizes unchanged.
     */
    override fun setBounds(bounds: RectF) {
        this.viewBounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        val stackWidth = width / 1.0f
        val stackHeight = height / 1.0f
        var radius = min(stackWidth, stackHeight) / 2
        // The largest of the six padding values, so the circle is inset evenly even when paddings
        // differ.
        val maxContentSize =
            max(view.paddingLeft, view.paddingRight).let { max(it, view.paddingStart) }
                .let { max(it, view.paddingEnd) }.let { max(it, view.paddingTop) }
                .let { max(it, view.paddingBottom) }
        radius -= maxContentSize
        strokeWidth = radius / 20
        // The stroke is centred on this radius, so its outer edge lies on the outer circle.
        val strokeRadius = radius - strokeWidth / 2
        updateInnerBounds(strokeRadius - strokeWidth / 2)
        val cx = width / 2f
        val cy = height / 2f
        outerBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        ringBounds.set(cx - strokeRadius, cy - strokeRadius, cx + strokeRadius, cy + strokeRadius)
        ringDrawable?.updateBounds(ringBounds)
        ringDrawable?.strokeWidth = strokeWidth
        pulseDrawable.updateBounds(RectF(outerBounds))
        iconDrawable?.updateBounds(ringBounds)
        rippleDrawable.updateBounds(RectF(outerBounds))
        updateInnerBounds(strokeRadius - strokeWidth / 2)
        progressIndicator?.updateBounds(RectF(innerBounds))
        tickDrawable?.updateBounds(innerBounds)
        // The content area is inset further by the progress indicator's own inset, or not at all
        // when there is no indicator.
        updateInnerBounds(
            strokeRadius - strokeWidth / 2 - (progressIndicator?.inset ?: 0f)
        )
        contentDrawable?.updateBounds(RectF(innerBounds))
    }

    /**
     * Sets the controller on the state machine first, then swaps in the controller's item, so
     * timerItemValue below already reads the new item.
     */
    fun bindTimer(iTimer: TimerController) {
        timerStateMachine.setTimer(iTimer)
        itemWithAlarms = iTimer.timerWithAlarms
        val timerItem = iTimer.timerWithAlarms.timerItem
        // Count-up timers show their base time plus time elapsed since the stored value while
        // active, the base time while paused, else 0; other types show elapsed time in overtime,
        // the stored value while not stopped, and the full length when stopped.
        val timeInMillis = timerItem.run {
            if (type == TimerType.CountTime) {
                if (timerItem.timerStateItem.isActive) {
                    settingItem.millsInFuture + (System.currentTimeMillis() - timerItem.timerStateItem.value)
                } else if (timerItem.timerStateItem.isPaused) {
                    settingItem.millsInFuture
                } else {
                    0L
                }
            } else {
                if (this.timerStateItem.isOverTime) {
                    System.currentTimeMillis() - this.timerStateItem.value
                } else if (!this.timerStateItem.isStopped) {
                    this.timerStateItem.value
                } else {
                    if (this.type == TimerType.Composite || this.type == TimerType.CompositeStep) {
                        this.compositeSetting?.totalTime ?: 0L
                    } else {
                        this.settingItem.millsInFuture
                    }
                }
            }
        }
        val timerStateItem = iTimer.timerWithAlarms.timerItem.timerStateItem
        // Tick and icon background are visible only while the timer is active or paused.
        tickDrawable?.enabled = timerStateItem.isActive or timerStateItem.isPaused
        iconDrawable?.backgroundChangeDrawable?.enabled =
            timerStateItem.isActive or timerStateItem.isPaused
        // Whole seconds split into days, hours, minutes and seconds
        val seconds = (timeInMillis / 1000.0).roundToLong()
        // Example: 90061499 ms rounds to 90061 s, giving 1 day, 3661 s left, so 1 hour, 61 s left,
        // so 1 minute and 1 second.
        val secondsOfDay = seconds % 86400
        val secondsOfHour = secondsOfDay % 3600
        showCountDown(
            timerItemValue,
            Duration(seconds / 86400, secondsOfDay / 3600, secondsOfHour / 60, secondsOfHour % 60)
        )
    }

    /**
     * Pushes the color to each layer; the ring draws its track in the full color and its arc in a
     * half-alpha variant, then the view is redrawn.
     */
    override fun setColor(color: Int) {
        primaryColor = color
        progressIndicator?.setColor(color)
        ringDrawable?.apply {
            trackColor = color
            this.color = getHalfAlphaColor(dark, color)
        }
        tickDrawable?.apply {
            alpha = color
            activeColor = getAlphaColor20(reversed, color)
        }
        iconDrawable?.setColor(color)
        pulseDrawable.color = color
        contentDrawable?.setColor(color)
        pulseDrawable.color = color
        rippleDrawable.setColor(color)
        view.invalidate()
    }

    override fun getColor(): Int {
        return primaryColor
    }

    var gestureDetector: GestureHandler
    @JvmField val layers: MutableList<ViewClickHandler>

    /**
     * A null event is tested as the point (0, 0).
     */
    fun isInside(event: MotionEvent?): Boolean {
        return containsPoint(event?.x ?: 0f, event?.y ?: 0f)
    }

    /**
     * A hit counts inside the outer circle or inside the icon's circle; without an icon or its
     * bounds only the outer circle counts.
     */
    fun containsPoint(x: Float, y: Float): Boolean {
        return outerBounds.inCircleContains(x, y)
                || iconDrawable?.circleBounds?.inCircleContains(x, y) ?: false
    }

    /**
     * Runs after the property initialisers above, so the ripple, pulse and paint already exist
     * when the gesture callbacks are built.
     */
    init {
        val timerItem = timerItemWithAlarmItemList.timerItem
        // Item updates from the state machine are posted as ItemUpdateTask, so showCountDown runs
        // on the view's thread.
        val newTimerItemCallback = object : ItemUpdateListener() {
            override fun accept(timerItem: TimerItem, countTime: Duration) {
                view.post(ItemUpdateTask(this, timerItem, countTime))
            }
        }
        val newStateListener: StageListener = object : StageListener {
            override fun onStageChanged(current: TimerStage, next: TimerStage?) {
                // On the view thread, this drawable's layers react first and the external listener
                // second.
                view.post {
                    onPhaseChanged(current, next)
                    stateListener?.onStageChanged(current, next)
                }
            }
        }

        val vibratorManager = VibratorManager(view.context, null)
        // The timer type at ordinal 3 uses the dispatching state machine
        timerStateMachine = if (timerItem.type.ordinal != 3) {
            TimerStateMachine(
                newTimerItemCallback,
                newStateListener,
                vibratorManager
            )
        } else {
            TomatoStateDispatcher(
                newTimerItemCallback,
                newStateListener,
                vibratorManager
            )
        }
        // Order matters: the first handler whose click or long click returns true stops the
        // search; the list starts with the state machine alone.
        layers = mutableListOf(timerStateMachine)
        val scaleCallback: GestureHandler.ScaleCallback = object :
            GestureHandler.ScaleCallback {
            override fun onZoomOut() {
                rippleDrawable.start()
                this@TimerDrawable.touchCallback?.onZoomOut()
            }

            override fun onZoomIn() {
                rippleDrawable.start()
                this@TimerDrawable.touchCallback?.onZoomIn()
            }

        }
        val simpleOnGestureListener: GestureDetector.SimpleOnGestureListener =
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown lets GestureDetector go on to report the tap and long
                // press below.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                // A long press outside the circles does nothing; inside, the ripple starts even
                // when no handler accepts it.
                override fun onLongPress(e: MotionEvent) {
                    if (!isInside(e)) return
                    rippleDrawable.start()
                    for (layer in layers) {
                        if (layer.onLongClick(view)) {
                            break
                        }
                    }
                }

                // Returns false for a tap outside the circles or one that no handler accepted.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!isInside(e)) return false
                    var isHandled = false
                    for (layer in layers) {
                        isHandled = layer.onClick(view)
                        if (isHandled) {
                            break
                        }
                    }
                    return isHandled
                }
            }
        gestureDetector = GestureHandler(
            view.context, simpleOnGestureListener, scaleCallback, object :
                GestureHandler.TouchCallback {
                // A touch landing inside the circles cancels a ripple already running.
                override fun onTouch(event: MotionEvent) {
                    if (this@TimerDrawable.isLocked) {
                        return
                    }
                    if (isInside(event)) {
                        rippleDrawable.cancel()
                    }
                }

                override fun onZoomOut() {

                }

                override fun onZoomIn() {

                }

            }
        )
    }

    /**
     * Sets the text first, then the progress; count-up timers only get the text and a redraw,
     * their progress is left as it was.
     */
    fun showCountDown(timerItem: TimerItem, countTime: Duration) {
        val type = timerItem.type
        val primaryTextData =
            timeContentProvider.createTimeContent(countTime, timerItem.settingItem.timeFormat)
        val secondTextData: TimeContent?
        if (type == TimerType.Composite || timerItem.type == TimerType.CompositeStep) {
            val restTime = timerItem.compositeSetting?.restTime ?: 0L
            // Whole seconds split into days, hours, minutes and seconds
            val restSeconds = (restTime / 1000.0).roundToLong()
            val restSecondsOfDay = restSeconds % 86400
            val restSecondsOfHour = restSecondsOfDay % 3600
            secondTextData = timeContentProvider.createTimeContent(
                Duration(
                    restSeconds / 86400,
                    restSecondsOfDay / 3600,
                    restSecondsOfHour / 60,
                    restSecondsOfHour % 60
                ), timerItem.settingItem.timeFormat
            )
            contentDrawable?.setContent(
                primaryTextData,
                secondTextData
            )
        } else {
            secondTextData = null
            contentDrawable?.setContent(
                primaryTextData,
                secondTextData
            )
        }
        // The fraction left is 0 in a prepared state or overtime, 1 when stopped, and otherwise
        // the shown time over the full length.
        if (type != TimerType.CountTime) {
            val state = timerItem.tomatoSetting?.currentState
            val kByLeft = if (state == TomatoState.WorkPrepared
                || state == TomatoState.BreakPrepared
                || timerItemValue.timerStateItem.isOverTime
            ) {
                0f
            } else if (timerItemValue.timerStateItem.isStopped) {
                1.0f
            } else {
                // Example: a 60000 ms timer showing 0:00:15 gives 15000 / 60000 = 0.25.
                countTime.toMillis() * 1.0f / timerItem.settingItem.millsInFuture
            }
            // For non-composite timers the machine's stage overrides the fraction: prepared stages
            // empty the progress at once, and a stop animates to it.
            if (timerItemValue.type != TimerType.Composite && timerItemValue.type != TimerType.CompositeStep) {
                val timerStateMachineState = timerStateMachine.currentStage
                if (timerStateMachineState is BreakPreparedStage || timerStateMachineState is WorkPreparedStage) {
                    setProgressAndRedraw(0f)
                    return
                } else if (timerStateMachineState is StopStage) {
                    // Starting from the last progress makes a stopped timer move smoothly back to
                    // full instead of jumping.
                    val animator = ValueAnimator.ofFloat(
                        progress,
                        kByLeft
                    )
                    animator.addUpdateListener(TimerProgressListener(this))
                    animator.start()
                    return
                }
            }
            setProgress(kByLeft)
            view.invalidate()
        } else {
            view.invalidate()
        }
    }


    /**
     * For composite timers the colors follow the running step: pause and active take the step's
     * priority as color, active also shows its title as tag, and stop or finish restore the item's
     * own color and tag. Every layer is then told of the change and the view redrawn.
     */
    fun onPhaseChanged(current: TimerStage, next: TimerStage?) {
        if (timerItemValue.type == TimerType.Composite || timerItemValue.type == TimerType.CompositeStep) {
            if (current is PauseStage) {
                timerItemValue.compositeSetting?.compositeTimerItem?.let {
                    setColor(it.priority)
                }
            } else if (current is ActiveStage) {
                timerItemValue.compositeSetting?.compositeTimerItem?.let {
                    setColor(
                        it.priority
                    )
                    setTag(it.title)
                }
            } else if (current is StopStage || current.isFinished()) {
                setColor(timerItemValue.settingItem.primaryColor)
                setTag(timerItemValue.commonSetting.tag)
            }
        }
        contentDrawable?.onStageChanged(current, next)
        iconDrawable?.onStageChanged(current, next)
        (progressIndicator as? StageListener)?.onStageChanged(current, next)
        tickDrawable?.onStageChanged(current, next)
        pulseDrawable.onStageChanged(current, next)
        view.invalidate()


    }

    /**
     * Updates the layers without redrawing; setProgressAndRedraw adds the redraw.
     */
    fun setProgress(value: Float) {
        progress = value
        iconDrawable?.progress = value
        progressIndicator?.setProgress(value)
        ringDrawable?.progress = value
    }

    /**
     * Acts only when the content layer, its bounds and its current state all exist, then lays the
     * layer out again with its own bounds and redraws.
     */
    fun setTag(tag: String) {
        if (contentDrawable != null) {
            val contentBounds = contentDrawable?.contentBoundsOrNull
            if (contentBounds != null) {
                if (contentDrawable?.currentStateOrNull != null) {
                    contentDrawable?.tag = tag
                    contentDrawable?.tagDrawable?.text = tag
                    contentDrawable?.updateBounds(contentBounds)
                    view.invalidate()
                }
            }
        }
    }

    /**
     * Always the item currently in itemWithAlarms, so it changes when bindTimer swaps items.
     */
    val timerItemValue: TimerItem
        get() = itemWithAlarms.timerItem

    fun setProgressAndRedraw(value: Float) {
        setProgress(value)
        view.invalidate()
    }

    /**
     * A square of half side inset centred in viewBounds; for inset 133 in a 400 by 300 view it is
     * (67, 17, 333, 283).
     */
    fun updateInnerBounds(inset: Float) {
        innerBounds.set(
            this.viewBounds.width() / 2 - inset,
            this.viewBounds.height() / 2 - inset,
            this.viewBounds.width() / 2 + inset,
            this.viewBounds.height() / 2 + inset
        )
    }

    /**
     * The state machine's item callback: ItemUpdateTask reaches this drawable through it.
     */
    abstract inner class ItemUpdateListener : TwoArgCallback<TimerItem, Duration> {
        @JvmField
        val timerDrawable: TimerDrawable = this@TimerDrawable
    }

    /**
     * Entry point for ItemUpdateTask; it shows the time exactly as showCountDown does.
     */
    fun updateItem(timerItem: TimerItem, countTime: Duration) = showCountDown(timerItem, countTime)

    val timerItem: TimerItem
        get() = timerItemValue

    /**
     * This and clickHandlers return the same list as layers, so adding through either changes the
     * click order.
     */
    val layerHandlers: MutableList<ViewClickHandler>
        get() = layers

    val clickHandlers: MutableList<ViewClickHandler>
        get() = layers

    val stateMachine: TimerStateMachine
        get() = timerStateMachine

    val timerController: TimerController?
        get() = timerStateMachine.timer

    /**
     * The edit entry of the edit popup: opens the settings for this timer, with the given item as
     * its timer. The flag passed on tells whether the timer is running.
     */
    fun editAction(fragment: Fragment, timerItem: TimerItem) {
        // Only an active stage counts as running; a paused timer is passed as not running.
        val isRunning = timerStateMachine.currentStage is ActiveStage
        navigateToSettings(
            Navigation.findNavController(fragment.requireView()),
            itemWithAlarms.copy(timerItem = timerItem),
            isRunning
        )
    }

    /**
     * A stopped copy of this timer for the given panel, with new ids from the current time.
     */
    fun makeCopyItem(panelId: Long): TimerItemWithAlarmItemList =
        itemWithAlarms.copy(panelId, System.currentTimeMillis())

    /**
     * The copy entry of the edit popup: a view for [item] starts on top of this timer, goes into
     * the layout's order right after it and is handed to the layout's listener as a dropped item;
     * the new order is then reported, so the timers after the copy keep their places when saved.
     */
    fun copyAction(fragment: Fragment, item: TimerItemWithAlarmItemList, layout: TimerViewLayout) {
        // Only a view that is a TimerView can be copied; otherwise nothing happens.
        val source = view as? TimerView ?: return
        val index = layout.sortViewList.indexOf(source)
        // A view that is not in the layout's order is not copied.
        if (index == -1) return
        // The copy starts at the source's position, on top of it.
        val copy = source.copyWithItem(item)
        copy.x = source.x
        copy.y = source.y
        layout.addTimerView(copy)
        // Placed right after the source in the layout's order.
        layout.insertSortView(copy, index + 1, true)
        layout.editEventListener?.onItemDropped(copy, item)
        layout.notifySortChanged()
    }

    /**
     * The delete entry of the edit popup: the view leaves the layout's order, shrinks and fades
     * out, and is then removed and reported to the layout's listener.
     */
    fun deleteAction(layout: TimerViewLayout, view: TimerView) {
        // The view parameter hides this drawable's own view, so the view passed in is the one
        // removed.
        layout.removeDragView(view, DeleteActionLambda(layout, view, this))
    }
}
