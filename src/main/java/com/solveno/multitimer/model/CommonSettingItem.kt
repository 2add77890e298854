/*
 * Holds one timer's shared settings together with its alarm list and three display flags, and
 * carries them across Android Parcels. writeToParcel writes createTime, the timerType name, the
 * nested CommonSetting, a count followed by each AlarmItem, and then the three flags as ints.
 * ItemParcelCreator.createFromParcel must read the fields back in exactly that order. The CREATOR
 * companion forwards to ItemParcelCreator so the framework can find it.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.timer.factory.ItemTypes
import w.g.b.e

@Keep
data class CommonSettingItem(
    val createTime: Long,
    val timerType: TimerType,
    val commonSetting: CommonSetting,
    var alarmItemList: List<AlarmItem>,
    var isShowTag: Boolean = true,
    var isShowIcon: Boolean = true,
    var isShowAlarm: Boolean = true
) : ItemTypes(), Parcelable {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(
        createTime: Long,
        timerType: TimerType,
        commonSetting: CommonSetting,
        alarmItemList: List<AlarmItem>,
        isShowTag: Boolean,
        isShowIcon: Boolean,
        isShowAlarm: Boolean,
        mask: Int,
        marker: e?
    ) : this(
        createTime,
        timerType,
        commonSetting,
        alarmItemList,
        if ((mask and 16) != 0) true else isShowTag,
        if ((mask and 32) != 0) true else isShowIcon,
        if ((mask and 64) != 0) true else isShowAlarm
    )


    object ItemParcelCreator : Parcelable.Creator<CommonSettingItem> {
        override fun createFromParcel(parcel: Parcel): CommonSettingItem {
            val createTime = parcel.readLong()
            // valueOf throws IllegalArgumentException if the stored name matches no TimerType
            // constant, for example after a constant is renamed.
            val timerType = TimerType.valueOf(parcel.readString()!!)
            val commonSetting = CommonSetting.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // When size is 0 the range 1..0 is empty, so the result is an empty list; otherwise
            // exactly size items are read, and a null item makes the !! throw.
            val itemList = (1..size).map { parcel.readParcelable<AlarmItem>(CommonSettingItem::class.java.classLoader)!! }
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
            val isShowTag = parcel.readInt() != 0
            val isShowIcon = parcel.readInt() != 0
            val isShowAlarm = parcel.readInt() != 0
            return CommonSettingItem(
                createTime,
                timerType,
                commonSetting,
                itemList,
                isShowTag,
                isShowIcon,
                isShowAlarm
            )
        }

        override fun newArray(size: Int): Array<CommonSettingItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(timerType.name)
        // CommonSetting is written inline rather than through writeParcelable, so no class name
        // comes before it, and createFromParcel reads it back directly with CommonSetting.CREATOR.
        commonSetting.writeToParcel(parcel, 0)
        // The count goes first so the reader knows how many AlarmItems follow.
        parcel.writeInt(alarmItemList.size)
        alarmItemList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(if (isShowTag) 1 else 0)
        parcel.writeInt(if (isShowIcon) 1 else 0)
        parcel.writeInt(if (isShowAlarm) 1 else 0)
    }

    /**
     * The value is 3 for every instance, whatever the timerType.
     */
    override val itemType: Int get() = 3

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where
     * Parcelable unmarshalling looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<CommonSettingItem> by ItemParcelCreator
}
