/*
 * A list row with a title and an optional subtitle that reports item type 18.
 */
package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class TitleArrowItem(
	val title: String,
	var subTitle: String? = null
): ItemTypes() {
	override val itemType: Int get() {
		return 18
	}
}
