/*
 * Wraps a list of ItemTypes entries as one entry with item type 11.
 */
package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class ListSectionItem(val data: List<ItemTypes>) : ItemTypes() {
    override val itemType: Int get() {
        return 11
    }
}
