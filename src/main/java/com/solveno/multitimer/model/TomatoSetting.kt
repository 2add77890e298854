/*
 * Holds durations for work, short pauses and long pauses, the round that triggers a long pause,
 * and progress in the current round and state. The secondary constructor swaps in values from a
 * shared all-default instance for each parameter whose mask bit is set. For example, mask 6 takes
 * both pause durations from the defaults and the rest from the arguments, and a null state without
 * bit 32 throws. Both the creator and writeToParcel handle the fields in the same order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.helpers.minutesToMillis
import w.g.b.e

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
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(
        workDuration: Long,
        shortPauseDuration: Long,
        longPauseDuration: Long,
        longPauseRound: Int,
        currentRound: Int,
        currentState: TomatoState?,
        mask: Int,
        marker: e?
    ) : this(
        if ((mask and 1) != 0) DEFAULTS.workDuration else workDuration,
        if ((mask and 2) != 0) DEFAULTS.shortPauseDuration else shortPauseDuration,
        if ((mask and 4) != 0) DEFAULTS.longPauseDuration else longPauseDuration,
        if ((mask and 8) != 0) DEFAULTS.longPauseRound else longPauseRound,
        if ((mask and 16) != 0) DEFAULTS.currentRound else currentRound,
        if ((mask and 32) != 0) DEFAULTS.currentState else currentState!!
    )

    /**
     * This no-argument overload keeps the four timing fields but resets progress to round 1 and
     * Stopped, so the result starts a fresh cycle.
     */
    fun copy() = TomatoSetting(
        workDuration = workDuration,
        shortPauseDuration = shortPauseDuration,
        longPauseDuration = longPauseDuration,
        longPauseRound = longPauseRound,
        currentRound = 1,
        currentState = TomatoState.Stopped
    )

    /**
     * DEFAULTS is built once, when the companion initializes, and supplies every value that the
     * mask constructor substitutes.
     */
    companion object {
        /** A setting with every default value. */
        private val DEFAULTS = TomatoSetting()

        @JvmField
        val CREATOR: Parcelable.Creator<TomatoSetting> =
            object : Parcelable.Creator<TomatoSetting> {
                // The state is carried by its constant name, so valueOf throws if the name matches
                // no TomatoState constant.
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
     * Progress is ignored, so settings that differ only in currentRound, such as 1 versus 3,
     * return false.
     */
    fun timeSettingChanged(tomatoSetting: TomatoSetting): Boolean =
        workDuration != tomatoSetting.workDuration ||
                shortPauseDuration != tomatoSetting.shortPauseDuration ||
                longPauseDuration != tomatoSetting.longPauseDuration ||
                longPauseRound != tomatoSetting.longPauseRound
}
