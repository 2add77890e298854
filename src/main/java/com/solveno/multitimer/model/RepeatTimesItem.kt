/*
 * Holds a single mutable repeat count, shown as item type 16 and parcelled as that one int.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class RepeatTimesItem
    (var repeatTimes: Int) : ItemTypes(), Parcelable {
    override fun describeContents(): Int = 0

    override val itemType: Int get() = 16

    // The parcel holds only repeatTimes, so the reader consumes exactly one int.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(repeatTimes)
    }

    private class RepeatTimesItemCreator : Parcelable.Creator<RepeatTimesItem> {
        override fun createFromParcel(parcel: Parcel): RepeatTimesItem {
            // The mutable count is restored from that single int.
            return RepeatTimesItem(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RepeatTimesItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatTimesItem> = RepeatTimesItemCreator()
    }
}
