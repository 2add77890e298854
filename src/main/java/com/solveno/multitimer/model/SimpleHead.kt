package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class SimpleHead(
    val title: String,
    val subTitle: String? = null,
    val iconResId: Int? = null,
) : ItemTypes() {
    /**
     * Item type code 8; this item is not Parcelable, unlike the others.
     */
    override val itemType: Int get() {
        return 8
    }

}
