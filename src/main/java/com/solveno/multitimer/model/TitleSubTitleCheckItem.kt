/*
 * Holds a title, a subtitle and a mutable checked flag as a list item that reports a fixed item
 * type and can be passed through a Parcel. Equality compares all three fields, but the hash uses
 * only the two strings. Items that differ only in checked state are therefore unequal yet hash
 * alike. The creator reads fields in the same order that writeToParcel writes them.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class TitleSubTitleCheckItem(
    val title: String,
    val subTitle: String,
    var isChecked: Boolean = false
) : ItemTypes(), Parcelable {

    /**
     * Returns 21 for every instance, whatever the fields hold.
     */
    override val itemType: Int get() = 21

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (TitleSubTitleCheckItem::class.java != other?.javaClass) return false
        other as TitleSubTitleCheckItem
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        return isChecked == other.isChecked
    }

    // The checked state is not part of the hash
    override fun hashCode(): Int {
        val hashCode = title.hashCode()
        return subTitle.hashCode() + hashCode
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleSubTitleCheckItem> = object :
            Parcelable.Creator<TitleSubTitleCheckItem> {
            // The flag is restored as true for any nonzero int, matching the 1 or 0 that
            // writeToParcel stores; a null string throws here.
            override fun createFromParcel(parcel: Parcel) = TitleSubTitleCheckItem(
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                isChecked = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TitleSubTitleCheckItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(if (isChecked) 1 else 0)
    }
}
