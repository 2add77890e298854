/*
 * Models a timer tree in which a list node holds child components, either leaf timer items or
 * nested lists, and keeps running totals for duration and repeat counts through its add, insert
 * and remove methods. A custom iterator walks the children once per repeat, and getLeafItems uses
 * it to expand the tree into a flat sequence. toEntities flattens the same tree into rows that
 * link to their parent. The node is parcelable and writes its children recursively.
 */
package com.solveno.multitimer.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class CompositeTimerList(
    @JvmField var repeatTimes: Int = 1,
    val primaryColor: Int = Color.WHITE,
    val list: MutableList<CompositeTimerComponent> = mutableListOf(),
    var totalRepeatTimes: Int = 0,
    var time: Long = 0,
) : CompositeTimerComponent, Parcelable {

    /**
     * Both add paths add the child's totalTime and repeatTimes to the running totals, so changing
     * list directly would leave time and totalRepeatTimes stale.
     */
    fun insertComponent(idx: Int, compositeTimerComponent: CompositeTimerComponent) {
        time += compositeTimerComponent.totalTime
        totalRepeatTimes += compositeTimerComponent.repeatTimes
        list.add(idx, compositeTimerComponent)
    }

    fun addComponent(compositeTimerComponent: CompositeTimerComponent) {
        time += compositeTimerComponent.totalTime
        totalRepeatTimes += compositeTimerComponent.repeatTimes
        list.add(compositeTimerComponent)
    }

    // Deep copy of the children; the copy keeps the same running totals.
    override fun getParent(): CompositeTimerList {
        val parentList = list.map {
            it.getParent()
        }.run {
            toMutableList()
        }
        // The totals are carried over as they are, not recomputed from the copied children.
        return CompositeTimerList(repeatTimes, primaryColor, parentList, totalRepeatTimes, time)
    }

    /**
     * Emits this node first as a NODE entity with sortedIndex startId, then each child in order:
     * items become LEAF entities that point at this node, and nested lists recurse from the next
     * free id. For example, startId 0 with children [item, list of 2 items] gives node 0, leaf 1
     * under 0, node 2 under 0, and leaves 3 and 4 under 2.
     */
    fun toEntities(
        panelId: Long,
        startId: Int,
        idx: Int,
        parentId: Int
    ): List<CompositeEntity> {
        var id = startId
        val items = mutableListOf(
            CompositeEntity(
                ownId = panelId,
                sortedIndex = id++,
                primaryColor = primaryColor,
                repeatTimes = repeatTimes,
                type = CompositeTimerType.NODE,
                parentIndex = parentId
            )
        )

        // pid is the sortedIndex just given to this node's own entity.
        val pid = id - 1
        var j = idx
        list.forEach {
            if (it is CompositeTimerItem) {
                val entity = CompositeEntity(
                    ownId = panelId,
                    sortedIndex = id++,
                    primaryColor = it.priority,
                    repeatTimes = it.repeatTimes,
                    millsInFuture = it.duration,
                    tag = it.title,
                    type = CompositeTimerType.LEAF,
                    parentIndex = pid,
                    ringToneItem = it.alarmItem.ringToneItem ?: RingToneItem.NONE,
                    alarmType = it.alarmItem.alarmType,
                    alarmRepeatTimes = it.alarmItem.repeatTimes
                )
                items += entity
            } else if (it is CompositeTimerList) {
                val sec = it.toEntities(panelId, id, j, pid)
                items += sec
                // Advancing id by the number of nested entities keeps sortedIndex values
                // contiguous and unique across the whole tree.
                id += sec.size
                j += sec.size
            }
        }
        // This is applied to every entity, nested ones included, so the outermost call's timestamp
        // wins and createTime follows the sortedIndex order.
        val timeStamp = System.currentTimeMillis()
        return items.map {
            it.apply { createTime = sortedIndex + timeStamp }
        }
    }

    /**
     * Computed on first access only; later add or remove calls are not reflected.
     */
    val compositeTimerItemList: Lazy<List<CompositeTimerItem>> = lazy {
        getLeafItems()
    }

    /**
     * Because iterator() repeats the children, leaves repeat too: repeatTimes 2 with children [A,
     * B] yields [A, B, A, B], and nested lists expand their own repeats.
     */
    fun getLeafItems(): MutableList<CompositeTimerItem> {
        val leafItems = mutableListOf<CompositeTimerItem>()
        val iterator = iterator()
        while (iterator.hasNext()) {
            val component = iterator.next()
            when (component) {
                is CompositeTimerItem -> {
                    leafItems.add(component)
                }
                is CompositeTimerList -> {
                    leafItems.addAll(component.getLeafItems())
                }
            }
        }
        return leafItems
    }

    /**
     * Reverses the totals that addComponent added; list.remove drops the first child equal to the
     * argument.
     */
    fun removeComponent(compositeTimerComponent: CompositeTimerComponent) {
        time -= compositeTimerComponent.totalTime
        totalRepeatTimes -= compositeTimerComponent.repeatTimes
        list.remove(compositeTimerComponent)
    }

    /**
     * For example, repeatTimes 3 and time 60000 give 180000.
     */
    override fun getTotalTime(): Long
        = repeatTimes * time

    override fun getDuration(): Long
        = time

    fun iterator(): Iterator<CompositeTimerComponent> {
        return ComponentIterator(this)
    }

    override fun getRepeatTimes(): Int = repeatTimes

    override fun getChildren(): Iterator<CompositeTimerComponent> = iterator()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel's read order exactly; each child goes through
     * writeParcelable, so nested lists recurse.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(repeatTimes)
        parcel.writeInt(primaryColor)
        parcel.writeInt(list.size)
        list.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(totalRepeatTimes)
        parcel.writeLong(time)
    }

    private class CompositeTimerListCreator : Parcelable.Creator<CompositeTimerList> {

        override fun createFromParcel(parcel: Parcel): CompositeTimerList {
            // Kotlin evaluates constructor arguments left to right, which matches the write order;
            // a null child makes the !! throw.
            return CompositeTimerList(parcel.readInt(), parcel.readInt(), parcel.readInt().let { size ->
                ArrayList<CompositeTimerComponent>(size).apply {
                    repeat(size) {
                        this.add(parcel.readParcelable(CompositeTimerList::class.java.classLoader)!!)
                    }
                }
            }, parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<CompositeTimerList?> {
            return arrayOfNulls(size)
        }

    }

    // Walks the children once per repeat; an item's own components come before the item itself.
    private class ComponentIterator(private val compositeTimerList: CompositeTimerList) : Iterator<CompositeTimerComponent> {
        /**
         * idx points at the next child, repeatCounter is the current pass starting at 1, and
         * childIterator holds the current item's own components while they are drained.
         */
        private var idx = 0
        private var repeatCounter = 1
        private var childIterator: Iterator<CompositeTimerComponent>? = null

        /**
         * hasNext has side effects: at the end of a pass it either starts the next repeat or
         * resets all state so the list can be walked again, so it must be called before each next.
         */
        override fun hasNext(): Boolean {
            var b = idx < compositeTimerList.list.size
            if (!b && repeatCounter < compositeTimerList.repeatTimes && compositeTimerList.list.isNotEmpty()) {
                repeatCounter++
                idx = 0
                childIterator = null
                b = true
            } else if (!b) {
                idx = 0
                repeatCounter = 1
                childIterator = null
            }
            return b
        }

        override fun next(): CompositeTimerComponent {
            // If next is called past the end without hasNext, this index throws.
            val component = compositeTimerList.list[idx]
            if (component is CompositeTimerItem) {
                if (childIterator == null) {
                    childIterator = component.iterator()
                }
                if (childIterator!!.hasNext()) {
                    return childIterator!!.next()
                } else {
                    // Once the item's own components are drained, control falls through to return
                    // the item and move on.
                    childIterator = null
                }
            }
            idx++
            return component
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompositeTimerList> = CompositeTimerListCreator()
    }
}
