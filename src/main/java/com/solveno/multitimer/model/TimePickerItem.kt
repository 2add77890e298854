/*
 * Holds a TimeFormat and a mutable millisecond value as a parcelable item whose itemType is always
 * 5.
 */
package com.solveno.multitimer.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TimePickerItem(
    val format: TimeFormat,
    var milliSecond: Long,
) : ItemTypes(), Parcelable {
    override val itemType: Int get() {
        return 5
    }
}
