/*
 * A repeat choice with a title, a count and a checked flag, usable as a list entry of type 19 and
 * passable through a Parcel in field order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class RepeatItem(
    val title: String,
    val times: Int,
    val isChecked: Boolean = false,
) : ItemTypes(), Parcelable {
    override fun describeContents(): Int = 0

    override val itemType: Int get() = 19

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(times)
        // Parcel has no boolean write here, so the flag is stored as the int 1 or 0.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    private class RepeatItemCreator : Parcelable.Creator<RepeatItem> {
        override fun createFromParcel(parcel: Parcel): RepeatItem {
            // Reads back in write order; any nonzero int becomes true.
            return RepeatItem(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RepeatItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatItem> = RepeatItemCreator()
    }
}
