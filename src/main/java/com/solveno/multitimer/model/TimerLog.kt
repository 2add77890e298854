/*
 * Records one timer run as a Parcelable: ids for the timer and its panel, a tag, event timestamps,
 * a tomato count and the working duration. Fields that are not passed in default to zero. Values
 * are written and read in declaration order, so a new field has to go into the same position in
 * both writeToParcel and createFromParcel.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TimerLog(
    val createTime: Long,
    val timerId: Long,
    val panelId: Long,
    val tag: String,
    var startTime: Long = 0L,
    var pauseTime: Long = 0L,
    var resumeTime: Long = 0L,
    var completeTime:Long = 0L,
    var stopTime: Long = 0L,
    var tomatoCount: Int = 0,
    var workingDuration: Long = 0L,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TimerLog> {
        /**
         * The read order must match writeToParcel one-for-one. A mismatch shifts every later value
         * into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): TimerLog {
            return TimerLog(
                createTime = parcel.readLong(),
                timerId = parcel.readLong(),
                panelId = parcel.readLong(),
                tag = parcel.readString()!!,
                startTime = parcel.readLong(),
                pauseTime = parcel.readLong(),
                resumeTime = parcel.readLong(),
                completeTime = parcel.readLong(),
                stopTime = parcel.readLong(),
                tomatoCount = parcel.readInt(),
                workingDuration = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<TimerLog?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(timerId)
        parcel.writeLong(panelId)
        // A null tag read back here would make the readString()!! in createFromParcel throw.
        parcel.writeString(tag)
        parcel.writeLong(startTime)
        parcel.writeLong(pauseTime)
        parcel.writeLong(resumeTime)
        parcel.writeLong(completeTime)
        parcel.writeLong(stopTime)
        parcel.writeInt(tomatoCount)
        parcel.writeLong(workingDuration)
    }
}
