/*
 * An entry holding a title, a subtitle and a panel id, reported as item type 9.
 */
package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class PanelItem(val title: String, val subTitle: String, val panelId: Long) : ItemTypes() {
    override val itemType: Int get() = 9
}
