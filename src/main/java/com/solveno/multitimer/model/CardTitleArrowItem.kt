package com.solveno.multitimer.model

import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class CardTitleArrowItem(val title: String, var subTitle: String? = null) : ItemTypes() {
    /**
     * Fixed view-type id, distinct from 1, 7 and 10 used above.
     */
    override val itemType: Int get() {
        return 17
    }

}
