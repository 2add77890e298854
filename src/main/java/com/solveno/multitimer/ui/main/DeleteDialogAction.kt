/*
 * Handles a confirmed delete: if a panel is current, it posts that panel's creation time as a
 * one-shot timer command, then removes the current panel and toggles focus mode.
 */
package com.solveno.multitimer.ui.main

import app.ui.common.ConsumableEvent
import com.afollestad.materialdialogs.MaterialDialog

class DeleteDialogAction(private val fragment: MainFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        val panel = fragment.viewModel.getCurrentPanel()
        if (panel != null) {
            val i = panel.createTime
            // The creation time is widened to Long because the consumer of timerCommand reads a
            // Long payload.
            val contentIfNotHandled = (i as Number).toLong()
            fragment.shareViewModel.timerCommand.value = ConsumableEvent(contentIfNotHandled)
        }
        fragment.viewModel.onDeleteCurrentPanel()
        fragment.shareViewModel.toggleFocusMode()
    }
}
