/*
 * List item holding only a height, reported as item type 7.
 */
package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class Blank(val height: Int) : ItemTypes() {
    override val itemType: Int get() {
        return 7
    }
}
