/*
 * Stores the picked Long as the timer's millsInFuture and starts its controller with that value;
 * does nothing while the view has no drawable.
 */
package com.solveno.multitimer.ui.panel.touchListeners

class TimerSettingDialogInnerLambda(
        val parent: TimerSettingDialogLambda
    ) : (Long) -> Unit {
        override fun invoke(p1: Long) {
            val drawable = parent.timerView.drawable
            if (drawable != null) {
                drawable.timerItem.settingItem.millsInFuture = p1
                drawable.timerController?.start(p1)
            }
        }
    }
