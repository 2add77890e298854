/*
 * Wraps one drawable resource id in a Parcelable value; writeToParcel and createFromParcel move it
 * as a single int, so both must stay in step.
 */
package com.solveno.multitimer.ui.setting.icon

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class IconItem(val resId: Int) : Parcelable {
    companion object {
        @JvmField
        val None = IconItem(-1)

        @JvmField
        val CREATOR: Parcelable.Creator<IconItem> = object : Parcelable.Creator<IconItem> {
            override fun createFromParcel(parcel: Parcel): IconItem {
                return IconItem(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IconItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
    }
}
