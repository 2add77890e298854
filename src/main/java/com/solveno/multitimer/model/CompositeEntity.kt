/*
 * Stores one node or leaf of a composite timer tree as a flat Parcelable record, and rebuilds the
 * tree from a list of such records. Each entity names its parent through parentIndex, which holds
 * the parent's sortedIndex. buildCompositeTimerList sorts by sortedIndex, turns NODE entities into
 * CompositeTimerList objects and LEAF entities into CompositeTimerItem objects, and attaches each
 * one to its parent. writeToParcel and EntityParcelCreator depend on the same fixed field order.
 */
package com.solveno.multitimer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import w.g.b.e

@Keep
data class CompositeEntity(
    var createTime: Long = 0,
    val ownId: Long = 0,
    var primaryColor: Int = 0,
    val sortedIndex: Int = 0,
    val timeFormat: TimeFormat = TimeFormat.DAY_HOUR_MINUTE,
    val repeatTimes: Int = 1,
    val millsInFuture: Long = 0,
    val tag: String = "",
    val type: CompositeTimerType = CompositeTimerType.NODE,
    val parentIndex: Int = -1,
    var ringToneItem: RingToneItem = RingToneItem.NONE,
    var alarmType: AlarmType = AlarmType.NONE,
    var alarmRepeatTimes: Int = 0,
) : Parcelable {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(
        createTime: Long,
        ownId: Long,
        primaryColor: Int,
        sortedIndex: Int,
        timeFormat: TimeFormat?,
        repeatTimes: Int,
        millsInFuture: Long,
        tag: String?,
        type: CompositeTimerType?,
        parentIndex: Int,
        ringToneItem: RingToneItem?,
        alarmType: AlarmType?,
        alarmRepeatTimes: Int,
        mask: Int,
        marker: e?
    ) : this(
        if ((mask and 1) != 0) DEFAULTS.createTime else createTime,
        if ((mask and 2) != 0) DEFAULTS.ownId else ownId,
        if ((mask and 4) != 0) DEFAULTS.primaryColor else primaryColor,
        if ((mask and 8) != 0) DEFAULTS.sortedIndex else sortedIndex,
        if ((mask and 16) != 0) DEFAULTS.timeFormat else timeFormat!!,
        if ((mask and 32) != 0) DEFAULTS.repeatTimes else repeatTimes,
        if ((mask and 64) != 0) DEFAULTS.millsInFuture else millsInFuture,
        if ((mask and 128) != 0) DEFAULTS.tag else tag!!,
        if ((mask and 256) != 0) DEFAULTS.type else type!!,
        if ((mask and 512) != 0) DEFAULTS.parentIndex else parentIndex,
        if ((mask and 1024) != 0) DEFAULTS.ringToneItem else ringToneItem!!,
        if ((mask and 2048) != 0) DEFAULTS.alarmType else alarmType!!,
        if ((mask and 4096) != 0) DEFAULTS.alarmRepeatTimes else alarmRepeatTimes
    )


    object EntityParcelCreator : Parcelable.Creator<CompositeEntity> {
        override fun createFromParcel(parcel: Parcel): CompositeEntity {
            // Arguments are read in the order writeToParcel writes the fields. Reordering one side
            // without the other puts values in the wrong properties or makes valueOf throw.
            return CompositeEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                TimeFormat.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                CompositeTimerType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readParcelable(CompositeEntity::class.java.classLoader)!!,
                AlarmType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CompositeEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the timer-shape fields are compared, so two entities that differ only in createTime,
     * ownId, ringToneItem, alarmType or alarmRepeatTimes count as equal. The === on type behaves
     * like == because enum constants are singletons.
     */
    fun contentEqual(compositeEntity: CompositeEntity) = this.run {
        primaryColor == compositeEntity.primaryColor
                && sortedIndex == compositeEntity.sortedIndex
                && timeFormat == compositeEntity.timeFormat
                && repeatTimes == compositeEntity.repeatTimes
                && millsInFuture == compositeEntity.millsInFuture
                && tag == compositeEntity.tag
                && type === compositeEntity.type
                && parentIndex == compositeEntity.parentIndex
    }

    fun getCompositeList(): CompositeTimerList = CompositeTimerList(repeatTimes, primaryColor)

    /**
     * Each call builds a new AlarmItem with System.currentTimeMillis() as its first argument, so
     * repeated calls give items that differ in that value. createTime and the alarm fields are
     * passed through unchanged.
     */
    fun getCompositeTimerItem() = CompositeTimerItem(
        tag,
        millsInFuture,
        repeatTimes,
        primaryColor,
        AlarmItem(
            System.currentTimeMillis(),
            1,
            0L,
            ringToneItem,
            createTime,
            alarmType,
            alarmRepeatTimes
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(ownId)
        parcel.writeInt(primaryColor)
        parcel.writeInt(sortedIndex)
        parcel.writeString(timeFormat.name)
        parcel.writeInt(repeatTimes)
        parcel.writeLong(millsInFuture)
        parcel.writeString(tag)
        parcel.writeString(type.name)
        parcel.writeInt(parentIndex)
        // ringToneItem goes through writeParcelable, and createFromParcel reads it back with
        // readParcelable using this class's loader.
        parcel.writeParcelable(ringToneItem, flags)
        parcel.writeString(alarmType.name)
        parcel.writeInt(alarmRepeatTimes)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompositeEntity> = EntityParcelCreator

        /** An entity with every default value. */
        private val DEFAULTS = CompositeEntity()

        // Rebuilds the timer tree from entities ordered by sortedIndex; the root sits at index 0.
        fun buildCompositeTimerList(compositeEntityList: List<CompositeEntity>): CompositeTimerList? {
            // Maps each NODE's sortedIndex to the list built for it, so later entities can look up
            // their parent.
            val compositeMap = HashMap<Int, CompositeTimerList>()
            // After sorting, a parent is already in the map when its children come up, provided
            // its sortedIndex is lower than theirs. A child whose parent has a higher or missing
            // index finds null and is dropped by ?. without any error. sortedWith is stable, so
            // entities with equal indices keep their input order.
            compositeEntityList.sortedWith(SortedIndexComparator()).forEach {
                when (it.type) {
                    CompositeTimerType.NODE -> {
                        val childComposite = it.getCompositeList()
                        // A duplicate sortedIndex overwrites the earlier node, and children that
                        // come later attach to the newer one.
                        compositeMap[it.sortedIndex] = childComposite
                        if (it.parentIndex != -1) {
                            compositeMap[it.parentIndex]?.addComponent(childComposite)
                        }
                    }

                    CompositeTimerType.LEAF -> {
                        compositeMap[it.parentIndex]?.addComponent(
                            it.getCompositeTimerItem()
                        )
                    }
                }
            }
            // Example: NODE 0 (parent -1), LEAF 1 (parent 0), NODE 2 (parent 0) and LEAF 3 (parent
            // 2) give a root list holding leaf 1 and node 2, with leaf 3 under node 2. If nodes
            // exist but none has sortedIndex 0, the result is still null.
            return if (compositeMap.isNotEmpty()) compositeMap[0] else null
        }

        private class SortedIndexComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                // Both operands are cast to CompositeEntity, so the comparator only works on lists
                // of that type; the type parameter does not restrict it.
                return compareValues((o1 as CompositeEntity).sortedIndex, (o2 as CompositeEntity).sortedIndex)
            }
        }
    }
}
