/*
 * Pairs a TimerState with a Long value and offers state checks. It is parceled as the enum's name
 * followed by the value, and valueOf throws if the stored name matches no current TimerState
 * constant.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.util.timer.TimerState

@Keep
data class TimerStateItem(var state: TimerState, var value: Long = 0L) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TimerStateItem> {
        override fun createFromParcel(parcel: Parcel): TimerStateItem {
            return TimerStateItem(TimerState.valueOf(parcel.readString()!!), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TimerStateItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    val isActive get() = state == TimerState.Active

    val isCompleted get() = state == TimerState.Completed

    /**
     * Overtime counts as completed here. isTimerAlive also accepts Active, while Paused and
     * Stopped satisfy neither check.
     */
    val isCompletedTimer get() = state == TimerState.Completed || state == TimerState.Overtime

    val isOverTime:Boolean get() {
        return state == TimerState.Overtime
    }

    val isPaused get() = state == TimerState.Paused

    val isStopped get() = state == TimerState.Stopped

    val isTimerAlive: Boolean get() {
        return state == TimerState.Active || state == TimerState.Completed || state == TimerState.Overtime
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeLong(value)
    }
}
