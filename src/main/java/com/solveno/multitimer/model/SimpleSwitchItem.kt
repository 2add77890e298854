/*
 * Holds a title and a mutable checked flag, unchecked by default, as a parcelable item whose
 * itemType is always 23.
 */
package com.solveno.multitimer.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SimpleSwitchItem(
    val title: String,
    var isChecked: Boolean = false
) : ItemTypes(), Parcelable {
    override val itemType: Int get() {
        return 23
    }
}
