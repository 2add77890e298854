/*
 * After the shrink animation ends, removes the timer view from its layout and, if
 * editEventListener is set, reports the view and the drawable's itemWithAlarms to it.
 */
package com.solveno.multitimer.ui.panel.touchListeners

import android.animation.Animator
import app.ui.touch.ResetLayoutInfoListener

class DeleteActionEndLambda(val parent: DeleteActionLambda) : (Animator) -> Unit {
    override fun invoke(p1: Animator) {
        parent.layout.keepOldLayoutInfo = true
        parent.layout.removeView(parent.view)
        // keepOldLayoutInfo is cleared at once only when no layout is pending; otherwise a
        // ResetLayoutInfoListener is attached to layout changes.
        if (parent.layout.isLaidOut && !parent.layout.isLayoutRequested) {
            parent.layout.keepOldLayoutInfo = false
        } else {
            parent.layout.addOnLayoutChangeListener(ResetLayoutInfoListener(this))
        }
        parent.layout.editEventListener?.onItemRemoved(parent.view, parent.drawable.itemWithAlarms)
    }
}
