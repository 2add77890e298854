/*
 * Carries a titled list of ring tones across a Parcel by hand. writeToParcel writes the title,
 * then the item count, then each item. RingToneGroupCreator reads them back in that same order to
 * rebuild the group.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RingToneGroup(
    val title: String,
    val list: List<RingToneItem>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RingToneGroup> = RingToneGroupCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count goes before the items so createFromParcel knows how many to read. For example,
        // three items are written as 3 followed by three parcelables.
        parcel.writeInt(list.size)
        for (ringToneItem in list) {
            parcel.writeParcelable(ringToneItem, flags)
        }
    }

    class RingToneGroupCreator : Parcelable.Creator<RingToneGroup> {
        override fun createFromParcel(parcel: Parcel): RingToneGroup {
            // Reads must match writeToParcel's order: title, then count, then items.
            val title = parcel.readString()
            val listSize = parcel.readInt()
            val ringToneItemList = ArrayList<RingToneItem?>(listSize)
            repeat(listSize) {
                val ringToneItem = parcel.readParcelable<RingToneItem>(
                    RingToneGroup::class.java.classLoader
                )
                ringToneItemList.add(ringToneItem)
            }
            @Suppress("UNCHECKED_CAST")
            return RingToneGroup(title = title!!, list = ringToneItemList as List<RingToneItem>)
        }

        override fun newArray(size: Int): Array<RingToneGroup?> {
            return arrayOfNulls(size)
        }

    }
}
