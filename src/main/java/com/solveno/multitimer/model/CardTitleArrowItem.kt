package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import w.g.b.e

@Keep
data class CardTitleArrowItem(val title: String, var subTitle: String? = null) : ItemTypes() {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(title: String, subTitle: String?, mask: Int, marker: e?) : this(
        title,
        if ((mask and 2) != 0) null else subTitle
    )

    /**
     * Fixed view-type id, distinct from 1, 7 and 10 used above.
     */
    override val itemType: Int get() {
        return 17
    }

}
