/*
 * When invoked, ignores its Float argument and animates the timer view's scale and alpha to zero,
 * then hands itself to a DeleteActionEndLambda so the removal happens once the animation ends.
 */
package com.solveno.multitimer.ui.panel.touchListeners

import app.ui.common.AnimationEndListener
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout

class DeleteActionLambda(
    val layout: TimerViewLayout,
    val view: TimerView,
    val drawable: TimerDrawable
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        view.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setListener(AnimationEndListener(DeleteActionEndLambda(this)))
            .start()
    }

}
