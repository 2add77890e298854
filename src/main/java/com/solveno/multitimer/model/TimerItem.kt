/*
 * Holds one timer's creation times, type, list position, TimeSetting, run state, common settings
 * and optional tomato and composite settings, and moves them across a Parcel. reset returns the
 * run state to Stopped at 0 and swaps each optional setting for a copy. The parcel holds two
 * longs, the type name and an int, then the settings, and each nullable setting is preceded by a
 * presence int. createFromParcel reads in exactly that order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.util.timer.TimerState

@Keep
data class TimerItem(
    val createTime: Long,
    var type: TimerType,
    var sortedPosition: Int,
    val panelCreateTime: Long,
    var settingItem: TimeSetting,
    var timerStateItem: TimerStateItem,
    var commonSetting: CommonSetting,
    var tomatoSetting: TomatoSetting? = null,
    var compositeSetting: CompositeSetting? = null
) : Parcelable {

    /**
     * This comes from the data-class hashCode, so it changes whenever any constructor property
     * changes, including vars such as sortedPosition or timerStateItem.
     */
    val notificationId: Int
        get() = hashCode()

    fun reset() {
        timerStateItem = TimerStateItem(
            TimerState.Stopped,
            0L
        )
        // A copy() with no arguments gives a new instance with equal values, and a null setting
        // stays null through ?.
        tomatoSetting = tomatoSetting?.copy()
        compositeSetting = compositeSetting?.copy()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(type.name)
        parcel.writeInt(sortedPosition)
        parcel.writeLong(panelCreateTime)
        settingItem.writeToParcel(parcel, 0)
        // Unlike the inline settings, writeParcelable also records the class name, so the reader
        // must use readParcelable with a class loader here.
        parcel.writeParcelable(timerStateItem, flags)
        commonSetting.writeToParcel(parcel, 0)
        // The presence marker is 1 followed by the setting, or a lone 0. For example, a null
        // tomato setting and a set composite setting write 0, then 1 and the composite data.
        if (tomatoSetting != null) {
            parcel.writeInt(1)
            tomatoSetting!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (compositeSetting != null) {
            parcel.writeInt(1)
            compositeSetting!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerItem> {
        override fun createFromParcel(parcel: Parcel): TimerItem {
            // The readParcelable result is forced non-null with !!, so a null written for the
            // state fails here.
            return TimerItem(
                parcel.readLong(),
                TimerType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readLong(),
                kotlinx.parcelize.parcelableCreator<TimeSetting>().createFromParcel(parcel),
                parcel.readParcelable<TimerStateItem>(TimerItem::class.java.classLoader)!!,
                CommonSetting.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TomatoSetting.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) CompositeSetting.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TimerItem?> {
            return arrayOfNulls(size)
        }
    }


}
