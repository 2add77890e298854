/*
 * Groups one timer with its alarms and composite entries so they can be passed through a Parcel
 * and cloned into another panel together. writeToParcel writes the timer, then each list as a
 * count followed by its items, and createFromParcel reads them back in that same order.
 * copy(newPanelId, idOffset) builds a stopped duplicate that belongs to another panel and has
 * renumbered ids.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.util.timer.TimerState
import w.g.b.e

@Keep
data class TimerItemWithAlarmItemList(
    var timerItem: TimerItem,
    var alarmItems: List<AlarmItem> = listOf(),
    var compositeEntityList: List<CompositeEntity> = listOf(),
) : Parcelable {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(
        timerItem: TimerItem,
        alarmItems: List<AlarmItem>?,
        compositeEntityList: List<CompositeEntity>?,
        mask: Int,
        marker: e?
    ) : this(
        timerItem,
        if ((mask and 2) != 0) listOf() else alarmItems!!,
        if ((mask and 4) != 0) listOf() else compositeEntityList!!
    )

    /**
     * Duplicates this timer into the given panel as a stopped timer, assigning
     * new ids to the timer, its alarms and its composite entries starting at [idOffset].
     */
    fun copy(newPanelId: Long, idOffset: Long): TimerItemWithAlarmItemList {
        // The timer, its first alarm and its first composite entry all get idOffset as createTime.
        // For example, idOffset 500 with two alarms gives alarm ids 500 and 501, composite ids
        // that also start at 500, and ownId 500 on every child.
        val newTimerId = idOffset
        // Named arguments select the generated data-class copy, not this two-argument method. The
        // clone starts Stopped, with its value set to the configured millsInFuture.
        return copy(
            timerItem = timerItem.copy(
                createTime = newTimerId,
                panelCreateTime = newPanelId,
                timerStateItem = TimerStateItem(TimerState.Stopped, timerItem.settingItem.millsInFuture),
                tomatoSetting = timerItem.tomatoSetting?.copy(),
                compositeSetting = timerItem.compositeSetting?.copy(),
            ),
            alarmItems = alarmItems.mapIndexed { index, alarmItem ->
                alarmItem.copy(
                    createTime = idOffset + index,
                    ownId = idOffset
                )
            },
            compositeEntityList = compositeEntityList.mapIndexed { index, compositeEntity ->
                compositeEntity.copy(createTime = idOffset+index, ownId = idOffset)
            },
        )
    }

    /**
     * Reads must mirror writeToParcel exactly. Each list is rebuilt by first reading its size and
     * then that many parcelables, and any null element throws.
     */
    companion object CREATOR : Parcelable.Creator<TimerItemWithAlarmItemList> {
        override fun createFromParcel(parcel: Parcel): TimerItemWithAlarmItemList {
            return TimerItemWithAlarmItemList(
                parcel.readParcelable(TimerItemWithAlarmItemList::class.java.classLoader)!!,
                mutableListOf<AlarmItem>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(TimerItemWithAlarmItemList::class.java.classLoader)!!) } },
                mutableListOf<CompositeEntity>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(TimerItemWithAlarmItemList::class.java.classLoader)!!) } }
            )
        }

        override fun newArray(size: Int): Array<TimerItemWithAlarmItemList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(timerItem, flags)
        // The size goes ahead of the items so the reader knows how many entries belong to this
        // list before the next field starts.
        parcel.writeInt(alarmItems.size)
        alarmItems.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(compositeEntityList.size)
        compositeEntityList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }
}
