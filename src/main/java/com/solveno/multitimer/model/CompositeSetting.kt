/*
 * Holds the state of one composite timer run: the built timer tree, its flattened leaf timers, the
 * index of the active timer, the total and remaining time, and the alarm options. create builds
 * the tree from stored entities, takes its leaf items and sums their times into both totalTime and
 * restTime. As a Parcelable, writeToParcel and CompositeSettingCreator must write and read the
 * fields in exactly the same order, with a 1/0 marker before each nullable one. copy yields a new
 * setting whose active index is back at zero.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * restTime defaults to whatever totalTime is passed in the same call, so a setting built without
 * it starts with its whole time remaining; compositeTimerItem stays null unless the caller
 * supplies it.
 */
@Keep
data class CompositeSetting(
    var activeTimerIndex: Int = 0,
    var compositeTimerItem: CompositeTimerItem? = null,
    var compositeTimerList: CompositeTimerList? = null,
    var timerList: List<CompositeTimerItem>? = null,
    val totalTime: Long = 0,
    var restTime: Long = totalTime,
    var alarmTiming: AlarmTiming = AlarmTiming.Start,
    var isAutoStopWhenTimerComplete: Boolean = true
) : Parcelable {
    companion object {
        fun create(
            activeTimerIndex: Int,
            compositeEntityList: List<CompositeEntity>,
            alarmTiming: AlarmTiming,
            isAutoStopWhenTimerComplete: Boolean
        ): CompositeSetting {
            // buildCompositeTimerList can return null, in which case timerList stays null and
            // totalTime stays 0.
            val compositeTimerList = CompositeEntity.buildCompositeTimerList(compositeEntityList)
            val timerList = compositeTimerList?.getLeafItems()
            var totalTime = 0L
            // Adds each leaf's time field once, without its repeatCount: leaves of 30000 and 60000
            // give 90000, and a leaf with time 10000 and repeatCount 3 still adds only 10000.
            timerList?.forEach {
                totalTime += it.time
            }
            // activeTimerIndex is passed by position, and compositeTimerItem is left at its null
            // default.
            return CompositeSetting(
                activeTimerIndex,
                timerList = timerList,
                compositeTimerList = compositeTimerList,
                totalTime = totalTime,
                restTime = totalTime,
                alarmTiming = alarmTiming,
                isAutoStopWhenTimerComplete = isAutoStopWhenTimerComplete
            )
        }

        @JvmField
        val CREATOR = CompositeSettingCreator()
    }

    override fun describeContents() = 0

    // Nullable members are preceded by a 1/0 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeInt(activeTimerIndex)
            // Copied into a local val so Kotlin can smart-cast the mutable property to non-null;
            // the same is done for the list and timerList below.
            val compositeTimerItem = compositeTimerItem
            if (compositeTimerItem != null) {
                writeInt(1)
                // The item is written inline with no class name, so the reader has to call
                // CompositeTimerItem.CREATOR directly, as createFromParcel does.
                compositeTimerItem.writeToParcel(parcel, 0)
            } else {
                writeInt(0)

            }
            val compositeTimerList = compositeTimerList
            if (compositeTimerList != null) {
                writeInt(1)
                compositeTimerList.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            val timerList = timerList
            if (timerList != null) {
                writeInt(1)
                // The size goes before the elements so the reader knows how many items to read and
                // can presize its ArrayList.
                writeInt(timerList.size)
                timerList.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeLong(totalTime)
            writeLong(restTime)
            // Stored by enum name and read back with AlarmTiming.valueOf, so renaming a constant
            // makes parcels written earlier fail with IllegalArgumentException.
            writeString((alarmTiming).name)
            parcel.writeInt(
                if (isAutoStopWhenTimerComplete) {
                    1
                } else {
                    0
                }
            )
        }

    class CompositeSettingCreator : Parcelable.Creator<CompositeSetting> {
        override fun createFromParcel(parcel: Parcel): CompositeSetting =
            parcel.run {
                val activeTimerIndex = readInt()
                // Each readInt in these branches consumes a presence marker; 0 means no data
                // follows for that field.
                val item0 = if (readInt() != 0) {
                    CompositeTimerItem.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val composite = if (readInt() != 0) {
                    CompositeTimerList.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val timerList: ArrayList<CompositeTimerItem>? = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<CompositeTimerItem>(size).apply {
                        repeat(size) {
                            add(CompositeTimerItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
                val totalTime = readLong()
                val restTime = readLong()
                // readString()!! throws if a null string was read.
                val alarmTime = AlarmTiming.valueOf(readString()!!)
                val isAutoStopWhenCompleted = parcel.readInt() != 0
                CompositeSetting(
                    activeTimerIndex,
                    item0,
                    composite,
                    timerList,
                    totalTime,
                    restTime,
                    alarmTime,
                    isAutoStopWhenCompleted
                )
            }

        override fun newArray(size: Int): Array<CompositeSetting?> = arrayOfNulls(size)
    }

    // Copies the timers and resets the active timer index.
    fun copy(): CompositeSetting {
        // compositeTimerItem gets a new item with its own alarm copy through getParent, while
        // timerList?.toList() builds a new list that holds the same item objects, so an item
        // changed through one setting also changes in the copy.
        return CompositeSetting(
            activeTimerIndex = 0,
            compositeTimerItem = compositeTimerItem?.getParent(),
            compositeTimerList = compositeTimerList?.getParent(),
            timerList = timerList?.toList(),
            totalTime = totalTime,
            restTime = restTime,
            alarmTiming = alarmTiming,
            isAutoStopWhenTimerComplete = isAutoStopWhenTimerComplete
        )
    }
}
