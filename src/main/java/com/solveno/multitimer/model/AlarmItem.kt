/*
 * Holds one alarm's settings as a data class and passes it between components as a Parcelable.
 * writeToParcel writes the seven fields in constructor order, and AlarmItemCreator reads them back
 * in that same order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AlarmItem(
    val createTime: Long,
    var type: Int,
    var targetValue: Long,
    var ringToneItem: RingToneItem?,
    val ownId: Long,
    var alarmType: AlarmType,
    var repeatTimes : Int = 0
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; swapping two writes would
     * load values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeInt(type)
        parcel.writeLong(targetValue)
        parcel.writeParcelable(ringToneItem, flags)
        parcel.writeLong(ownId)
        // The enum is stored by its name, so renaming an AlarmType constant makes valueOf throw
        // when a parcel written under the old name is read.
        parcel.writeString(alarmType.name)
        parcel.writeInt(repeatTimes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmItem> = AlarmItemCreator()

        const val TYPE_ABSOLUTE = 1
        const val TYPE_RELATIVE = 2

        /**
         * create always sets alarmType to RINGTONE and leaves repeatTimes at its default of 0.
         */
        fun create(ownId : Long, ringToneItem: RingToneItem, type: Int = TYPE_ABSOLUTE, targetValue: Long = 0L, createTime: Long = System.currentTimeMillis())
        = AlarmItem(createTime, type, targetValue, ringToneItem, ownId, AlarmType.RINGTONE)
    }

    class AlarmItemCreator : Parcelable.Creator<AlarmItem> {
        override fun createFromParcel(parcel: Parcel): AlarmItem {
            return AlarmItem(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readParcelable(AlarmItem::class.java.classLoader),
                parcel.readLong(),
                AlarmType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlarmItem?> {
            return arrayOfNulls(size)
        }
    }

}
