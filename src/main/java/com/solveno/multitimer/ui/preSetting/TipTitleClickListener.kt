/*
 * Turns a TextView click into a call of the provider's optional onHeadClick, casting the stored
 * item to SimpleHead, which throws if it is another type.
 */
package com.solveno.multitimer.ui.preSetting

import android.widget.TextView
import app.timer.factory.ItemTypes
import app.autostart.SimpleHeadProvider as TipTitleProvider
import com.solveno.multitimer.model.SimpleHead

class TipTitleClickListener(private val provider: TipTitleProvider, head: SimpleHead, private val item: ItemTypes) :
  Function1<TextView, Unit> {
  override fun invoke(p1: TextView) {
    provider.onHeadClick?.invoke(item as SimpleHead)
  }

}
