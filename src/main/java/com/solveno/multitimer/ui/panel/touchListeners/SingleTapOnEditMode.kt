package com.solveno.multitimer.ui.panel.touchListeners

import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable

/**
 * A single tap on a timer in edit mode: the tapped view, its drawable and the touch listener that
 * got the tap (which knows the layout and the panel).
 */
class SingleTapOnEditMode(
    val view: TimerView,
    val drawable: TimerDrawable,
    val listener: TimerTypeDefaultTouchListener
)
