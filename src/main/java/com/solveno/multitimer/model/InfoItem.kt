/*
 * A list entry that carries styled title text and a margin defaulting to 0, reported as item type
 * 6.
 */
package com.solveno.multitimer.model

import android.text.SpannableString
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class InfoItem(
    var title: SpannableString,
    val margin: Int = 0
) : ItemTypes() {
    override val itemType: Int get() {
        return 6
    }
}
