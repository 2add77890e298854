package com.solveno.multitimer.ui.drawer.itemProvider

import android.widget.TextView
import app.timer.factory.ItemTypes
import app.drawer.setting.item.SimpleHeadProvider as SectionHeadProvider
import com.solveno.multitimer.model.SimpleHead

/**
 * Forwards a tap on a section head's TextView to the provider's onHeadClick if set, passing the
 * stored item cast to SimpleHead, which throws when it is another type.
 */
class SectionHeadClickListener(
    private val provider: SectionHeadProvider,
    head: SimpleHead, private val item: ItemTypes
) :
    (TextView) -> Unit {
    override fun invoke(view: TextView) {
        provider.onHeadClick?.invoke(item as SimpleHead)
    }
}
