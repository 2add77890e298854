/*
 * A list item for choosing a color, reported as item type 1. It carries the selected color and the
 * colors on offer. The companion holds a shared palette of sixteen colors parsed from hex strings,
 * plus a Random generator.
 */
package com.solveno.multitimer.model

import android.graphics.Color
import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import kotlin.random.Random

@Keep
data class ColorPickItem(
        var selectedColor: Int,
        val colorList: List<Int>,
) : ItemTypes() {
    override val itemType: Int get() = 1

    companion object {
        @JvmField
        val colorList = listOf(
            Color.parseColor("#ff5252"),
            Color.parseColor("#ff4081"),
            Color.parseColor("#e040fb"),
            Color.parseColor("#7c4dff"),
            Color.parseColor("#536dfe"),
            Color.parseColor("#448aff"),
            Color.parseColor("#40c4ff"),
            Color.parseColor("#18ffff"),
            Color.parseColor("#64ffda"),
            Color.parseColor("#69f0ae"),
            Color.parseColor("#b2ff59"),
            Color.parseColor("#eeff41"),
            Color.parseColor("#ffff00"),
            Color.parseColor("#ffd740"),
            Color.parseColor("#ffab40"),
            Color.parseColor("#ff6e40")
        )
        /**
         * The generator is seeded with the palette size, 16, so it yields the same sequence on
         * every run.
         */
        @JvmField
        val random = Random(colorList.size)
    }
}
