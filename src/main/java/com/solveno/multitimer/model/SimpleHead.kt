package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import w.g.b.e

@Keep
data class SimpleHead(
    val title: String,
    val subTitle: String? = null,
    val iconResId: Int? = null,
) : ItemTypes() {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(title: String, subTitle: String?, iconResId: Int?, mask: Int, marker: e?) : this(
        title,
        if ((mask and 2) != 0) null else subTitle,
        if ((mask and 4) != 0) null else iconResId
    )

    /**
     * Item type code 8; this item is not Parcelable, unlike the others.
     */
    override val itemType: Int get() {
        return 8
    }

}
