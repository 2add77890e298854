/*
 * Holds a tag string and an icon and makes them Parcelable. It writes the tag and then the icon's
 * own fields into the same parcel, and the creator reads them back in that order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.ui.setting.icon.IconItem

@Keep
data class CommonSetting(var tag: String = "", var icon: IconItem) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        // The icon is written inline rather than with writeParcelable, so createFromParcel must
        // read it with IconItem.CREATOR directly.
        icon.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonSetting> =
            CommonSettingCreator()
    }

    class CommonSettingCreator : Parcelable.Creator<CommonSetting> {
        override fun createFromParcel(parcel: Parcel): CommonSetting {
            return CommonSetting(
                parcel.readString()!!,
                IconItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommonSetting?> {
            return arrayOfNulls(size)
        }
    }

}
