/*
 * Holds editable work, short-break and long-break durations and a long-break round count as a list
 * item with the constant item type 14. It is parcelled as three longs followed by an int.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class TomatoSettingItem(
    var workDuration: Long = 0L,
    var shortBreakDuration: Long = 0L,
    var longBreakDuration: Long = 0L,
    var longBreakRound: Int = 0
) : ItemTypes(), Parcelable {
    override val itemType: Int get() = 14

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TomatoSettingItem> = object :
            Parcelable.Creator<TomatoSettingItem> {
            override fun createFromParcel(parcel: Parcel): TomatoSettingItem {
                // The positional arguments follow the write order of work, short break, long
                // break, then round. Swapping two of the longs would still load without error but
                // would mix up the durations.
                return TomatoSettingItem(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TomatoSettingItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(workDuration)
        parcel.writeLong(shortBreakDuration)
        parcel.writeLong(longBreakDuration)
        parcel.writeInt(longBreakRound)
    }
}
