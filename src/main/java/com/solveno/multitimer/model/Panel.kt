/*
 * A named panel identified by its creation time; the name can change but createTime is fixed, and
 * both are written to a Parcel in declaration order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Panel(val createTime: Long, var name: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(name)
    }

    private class PanelCreator : Parcelable.Creator<Panel> {
        override fun createFromParcel(parcel: Parcel): Panel {
            // Fields are read in the order they were written; a null name makes the !! throw.
            return Panel(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Panel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Panel> = PanelCreator()
    }
}
