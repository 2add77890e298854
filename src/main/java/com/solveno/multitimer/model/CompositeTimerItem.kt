/*
 * Represents one timed step of a composite timer: a title, a length in time, a repeat count, a
 * priority that also serves as its colour, and alarm settings. As a CompositeTimerComponent it
 * reports one pass as its duration, all passes as its total time, and yields itself from
 * getChildren once for each extra repeat. Equality and hashing use all five fields, and parceling
 * writes them in declaration order, with the alarm written through writeParcelable.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable

class CompositeTimerItem(
    @JvmField var title: String,
    @JvmField var time: Long,
    var repeatCount: Int,
    var priority: Int,
    var alarmItem: AlarmItem
) : CompositeTimerComponent, Parcelable {

    /**
     * Only one pass; the repeats count in getTotalTime.
     */
    override fun getDuration(): Long
        = time

    /**
     * Delegates to getChildren, so iterating an item with repeatCount 3 visits the item twice.
     */
    fun iterator(): Iterator<CompositeTimerComponent> = getChildren()

    override fun getRepeatTimes(): Int = repeatCount

    /** The step's colour, which is kept in priority. */
    val primaryColor: Int
        get() = priority

    // Returns a copy of this item with its own copy of the alarm settings.
    override fun getParent(): CompositeTimerItem {
        return CompositeTimerItem(
            title, time, repeatCount, priority, alarmItem.copy()
        )
    }

    /**
     * Compares every constructor field, using AlarmItem's own equals for the alarm.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeTimerItem) return false

        if (title != other.title) return false
        if (time != other.time) return false
        if (repeatCount != other.repeatCount) return false
        if (priority != other.priority) return false
        if (alarmItem != other.alarmItem) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, with factor 31, so equal items give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + repeatCount.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + alarmItem.hashCode()
        return result
    }

    /**
     * Priority and alarm settings are left out of the text.
     */
    override fun toString(): String {
        return "timerListItem title: $title, and time: $time repeat: $repeatCount"
    }

    companion object {
        @JvmField
        val CREATOR = CompositeTimerItemCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(time)
        parcel.writeInt(repeatCount)
        parcel.writeInt(priority)
        // writeParcelable also records the class, so the reader uses readParcelable with this
        // class's loader, and its !! throws if null comes back.
        parcel.writeParcelable(alarmItem, flags)
    }

    class CompositeTimerItemCreator : Parcelable.Creator<CompositeTimerItem> {
        override fun createFromParcel(parcel: Parcel): CompositeTimerItem {
            return CompositeTimerItem(
                title = parcel.readString()!!,
                time = parcel.readLong(),
                repeatCount = parcel.readInt(),
                priority = parcel.readInt(),
                alarmItem = parcel.readParcelable<AlarmItem>(CompositeTimerItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CompositeTimerItem?> = arrayOfNulls(size)

    }

    /**
     * time 30000 with repeatCount 3 gives 90000; a repeatCount of 0 gives 0.
     */
    override fun getTotalTime(): Long = time * repeatCount.toLong()

    // Yields this item once more for every repeat after the first.
    override fun getChildren(): MutableIterator<CompositeTimerComponent> {
        return object : MutableIterator<CompositeTimerComponent> {
            /**
             * Starts at 1 because the item itself is the first pass: with repeatCount 3, next()
             * runs at index 1 and 2, yielding twice, and repeatCount 0 or 1 yields nothing.
             */
            private var index = 1
            override fun hasNext(): Boolean = index < repeatCount

            override fun next(): CompositeTimerComponent {
                index += 1
                return this@CompositeTimerItem
            }

            override fun remove() {
                // The iterator only yields the item again, so there is nothing to remove.
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
        }
    }
}
