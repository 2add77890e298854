/*
 * Holds a title and a mutable progress value as a parcelable item whose itemType is always 22.
 */
package com.solveno.multitimer.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SeekItem(
    val title: String,
    var progress: Int
) : ItemTypes(), Parcelable {
    override val itemType: Int get() {
        return 22
    }
}
