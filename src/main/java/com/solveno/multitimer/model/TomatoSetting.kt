package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.util.helpers.minutesToMillis

@Keep
data class TomatoSetting(
    val workDuration: Long = minutesToMillis(25),
    val shortPauseDuration: Long = minutesToMillis(5),
    val longPauseDuration: Long = minutesToMillis(15),
    val longPauseRound: Int = 4,
    var currentRound: Int = 1,
    var currentState: TomatoState = TomatoState.Stopped
) : Parcelable {
    /**
     * Keeps the durations and round count but resets progress to round 1 and Stopped. A
     * no-argument copy() call resolves to this, not the generated data-class copy.
     */
    fun copy() = TomatoSetting(
        workDuration = workDuration,
        shortPauseDuration = shortPauseDuration,
        longPauseDuration = longPauseDuration,
        longPauseRound = longPauseRound,
        currentRound = 1,
        currentState = TomatoState.Stopped
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TomatoSetting> =
            object : Parcelable.Creator<TomatoSetting> {
                // Read order must match writeToParcel exactly. The state travels by enum name, so
                // renaming a TomatoState constant makes valueOf throw on older parcels.
                override fun createFromParcel(parcel: Parcel) = TomatoSetting(
                    workDuration = parcel.readLong(),
                    shortPauseDuration = parcel.readLong(),
                    longPauseDuration = parcel.readLong(),
                    longPauseRound = parcel.readInt(),
                    currentRound = parcel.readInt(),
                    currentState = TomatoState.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<TomatoSetting?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(workDuration)
        parcel.writeLong(shortPauseDuration)
        parcel.writeLong(longPauseDuration)
        parcel.writeInt(longPauseRound)
        parcel.writeInt(currentRound)
        parcel.writeString(currentState.name)
    }

    /**
     * Only the duration and round-count configuration is compared. Progress (currentRound,
     * currentState) is ignored.
     */
    fun timeSettingChanged(tomatoSetting: TomatoSetting): Boolean =
        workDuration != tomatoSetting.workDuration ||
                shortPauseDuration != tomatoSetting.shortPauseDuration ||
                longPauseDuration != tomatoSetting.longPauseDuration ||
                longPauseRound != tomatoSetting.longPauseRound
}
