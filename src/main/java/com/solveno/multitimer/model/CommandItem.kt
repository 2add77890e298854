/*
 * List item holding only a title, reported as item type 10.
 */
package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class CommandItem(val title: String) : ItemTypes() {
    override val itemType: Int get() = 10
}
