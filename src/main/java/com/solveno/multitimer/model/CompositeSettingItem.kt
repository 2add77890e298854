/*
 * Pairs a CompositeTimerList with a TimerType as one ItemTypes entry, and parcels it by writing
 * the list inline followed by the type's enum name.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes

@Keep
data class CompositeSettingItem(val timerList: CompositeTimerList, val timerType: TimerType) :
    ItemTypes(),
    Parcelable {
    /**
     * The same fixed item type is reported for every instance of this class.
     */
    override val itemType: Int get() = 15

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            timerList.writeToParcel(parcel, 0)
            writeString(timerType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CompositeSettingItemCreator()
    }

    class CompositeSettingItemCreator : Parcelable.Creator<CompositeSettingItem> {
        override fun createFromParcel(parcel: Parcel): CompositeSettingItem {
            // The list must be read first, matching the write order; TimerType.valueOf throws for
            // an unknown name, and readString()!! throws on null.
            val timerList = CompositeTimerList.CREATOR.createFromParcel(parcel)
            val timerType = TimerType.valueOf(parcel.readString()!!)
            return CompositeSettingItem(timerList, timerType)
        }

        override fun newArray(size: Int): Array<CompositeSettingItem?> = arrayOfNulls(size)
    }
}
