/*
 * Holds a timer type, its TimeSetting and six visibility flags as a list item with a fixed view
 * type, and moves them across a Parcel. writeToParcel and createFromParcel must keep one field
 * order: the type name, the inline TimeSetting, then the six flags in declaration order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class TimeSettingItem(
    val timerType: TimerType,
    val timeSetting: TimeSetting,
    val isShowFormat: Boolean = true,
    val isShowTimeScroller: Boolean = true,
    val isShowRepeat: Boolean = true,
    val isShowOvertime: Boolean = true,
    val isShowTimeDescription: Boolean = true,
    val isShowDayWheel: Boolean = true
) : ItemTypes(), Parcelable {

    /**
     * Every instance reports view type 2, whatever its field values.
     */
    override val itemType: Int get() = 2

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timerType.name)
        // TimeSetting is written inline rather than with writeParcelable, so the reader builds it
        // with the parcelize creator at this same position.
        timeSetting.writeToParcel(parcel, 0)
        // Each flag is stored as 1 or 0, and the reader counts any nonzero int as true.
        parcel.writeInt(if (isShowFormat) 1 else 0)
        parcel.writeInt(if (isShowTimeScroller) 1 else 0)
        parcel.writeInt(if (isShowRepeat) 1 else 0)
        parcel.writeInt(if (isShowOvertime) 1 else 0)
        parcel.writeInt(if (isShowTimeDescription) 1 else 0)
        parcel.writeInt(if (isShowDayWheel) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeSettingItem> {
        /**
         * A null type string throws at the !!, and a name that matches no TimerType constant makes
         * valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): TimeSettingItem {
            return TimeSettingItem(
                TimerType.valueOf(parcel.readString()!!),
                kotlinx.parcelize.parcelableCreator<TimeSetting>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
