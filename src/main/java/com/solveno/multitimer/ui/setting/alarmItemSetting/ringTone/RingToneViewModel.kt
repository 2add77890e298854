/*
 * Loads ring tone groups on the IO dispatcher and flattens them into a list with a spacer, a group
 * head and a section item for each group. It then tracks which row is checked. The tone stored
 * under "RING_TONE_ITEM_KEY" in saved state decides the initial check, matched by path. A tap
 * moves the checked flag and posts a click event when the tone differs from the initial one. It
 * also publishes UpdateIndex events with a section position and child indices, so the UI refreshes
 * only the rows that changed. onItemClick reads groupList and ringToneItemMap, so the init load
 * must finish first.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.TimerSettings
import app.store.LocalDataStore
import app.timer.factory.Duration
import app.timer.factory.ItemTypes
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import app.ui.helpers.dpToPxSystem
import app.ui.ringtone.list.UpdateIndex
import com.solveno.multitimer.model.Blank
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.RingToneGroup
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SimpleHead
import com.solveno.multitimer.model.TitleSubTitleCheckItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

internal class RingToneViewModel(
    private val dataSource: LocalDataStore,
    private val resourceHandler: ResourceProvider,
    private val savedStateHandle: SavedStateHandle,
    private val preferenceStorage: TimerSettings
) : ViewModel() {
    /**
     * Falls back to NONE when saved state holds no tone.
     */
    private val initialRingToneItem =
        savedStateHandle.get<RingToneItem?>("RING_TONE_ITEM_KEY") ?: RingToneItem.NONE
    /**
     * Holds the last tapped tone. It starts as NONE even when an initial tone exists.
     */
    var currentItem: RingToneItem = RingToneItem.NONE

    private lateinit var groupList: List<RingToneGroup>
    /**
     * Stays -1 until a row is checked. selectedPosition is the flat-list index of the checked
     * row's section, and selectedItemIndex is the row's index inside that section.
     */
    private var selectedPosition: Int = -1
    private var selectedItemIndex: Int = -1

    val listItems = MutableLiveData<List<ItemTypes>>()
    /**
     * Maps each display row back to its tone. It is filled during init and read by the
     * single-argument onItemClick.
     */
    private val ringToneItemMap = HashMap<TitleSubTitleCheckItem, RingToneItem>()
    private var selectedItem: TitleSubTitleCheckItem? = null

    /**
     * Two event streams: one for rows that became checked and one for the section that lost its
     * check when the selection moves between sections.
     */
    val newSelectionChanges = MutableLiveData<ConsumableEvent<UpdateIndex>>()
    val oldSelectionChanges = MutableLiveData<ConsumableEvent<UpdateIndex>>()

    val clickEvent = MutableLiveData<ConsumableEvent<RingToneItem>>()

    init {
        // Runs off the main thread, so results are published with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {

            groupList = dataSource.getRingToneGroups()

            val items = ArrayList<ItemTypes>()

            groupList.withIndex().forEach { (index, group) ->
                items.add(Blank(8.dpToPxSystem().toInt()))
                items.add(SimpleHead(group.title))
                val secondaryItems = ArrayList<ItemTypes>()
                group.list.withIndex().forEach { (secondIndex, singleItem) ->
                    var checked = false
                    // Matching is by path. If several rows share the initial path, all of them are
                    // checked, and the last one decides the selection fields.
                    if (initialRingToneItem?.path == singleItem.path) {
                        checked = true
                    }
                    // Duration is in milliseconds; split the rounded seconds into days, hours, minutes and seconds
                    val totalSeconds = (singleItem.duration.toLong() / 1000.0).roundToLong()
                    // Worked example: 125400 ms rounds to 125 s, which gives 0 days, 0 hours, 2
                    // minutes and 5 seconds.
                    val days = totalSeconds / 86400
                    val dayRemainder = totalSeconds % 86400
                    val hours = dayRemainder / 3600
                    val hourRemainder = dayRemainder % 3600
                    val minutes = hourRemainder / 60
                    val seconds = hourRemainder % 60
                    val item = TitleSubTitleCheckItem(
                        singleItem.title,
                        Duration(days, hours, minutes, seconds).toCompactString(),
                        checked
                    )
                    ringToneItemMap[item] = singleItem

                    if (checked) {
                        // Each group adds a blank, a head and a section, so its section sits at (index + 1) * 3 - 1
                        selectedPosition = (index + 1) * 3 - 1
                        // With group index 1, the section sits at flat position 5. Items 3 and 4
                        // are that group's spacer and head.
                        selectedItemIndex = secondIndex
                        selectedItem = item
                    }
                    secondaryItems.add(item)
                }
                // The section is added after all of its rows, so it follows the group's spacer and
                // head.
                items.add(ListSectionItem(secondaryItems))
            }
            listItems.postValue(items)
        }
    }

    /** A tap on a ring tone row: previews the tone through callback and selects the row. */
    fun onItemClick(it: TitleSubTitleCheckItem, callback: ((RingToneItem) -> Unit)?) =
        onItemClick(ringToneItemMap.getValue(it), callback, it)

    /**
     * Runs on the main dispatcher through viewModelScope. It updates the checked flags, then finds
     * the tapped tone's group to decide which rows need refreshing.
     */
    fun onItemClick(
        clickedRingToneItem: RingToneItem,
        callback: ((RingToneItem) -> Unit)?,
        it: TitleSubTitleCheckItem
    ) {
        viewModelScope.launch {
            currentItem = clickedRingToneItem
            // Reopening the initial tone posts no click event, but the callback below still runs.
            if (currentItem != initialRingToneItem) {
                clickEvent.postValue(ConsumableEvent(clickedRingToneItem))
            }
            callback?.invoke(clickedRingToneItem)
            // The flags on the row objects change before the events are posted, so rebound rows
            // show the new state.
            selectedItem?.isChecked = false
            it.isChecked = true
            selectedItem = it
            // groupList is lateinit. A tap before the init coroutine has assigned it throws
            // UninitializedPropertyAccessException.
            groupList.let { itList ->
                var i = 0
                for (group in itList) {
                    // Uses equals on RingToneItem. The first group containing the tone wins
                    // because of the break below.
                    val indexOf = group.list.indexOf(clickedRingToneItem)
                    if (indexOf != -1) {
                        val newSelectPosition = (i + 1) * 3 - 1
                        // Within the same section, one event refreshes both the old and the new
                        // row. For example, with old index 0 and new index 3 in section 5, the
                        // event is UpdateIndex(5, [0, 3]).
                        if (newSelectPosition == selectedPosition) {
                            newSelectionChanges.postValue(
                                ConsumableEvent(
                                    UpdateIndex(
                                        selectedPosition, listOf(selectedItemIndex, indexOf)
                                    )
                                )
                            )
                        } else {
                            // Clears the old section's row. If nothing was checked yet, this event
                            // carries position -1 and index -1.
                            oldSelectionChanges.postValue(
                                ConsumableEvent(
                                    UpdateIndex(
                                        selectedPosition, listOf(selectedItemIndex)
                                    )
                                )
                            )

                            newSelectionChanges.postValue(
                                ConsumableEvent(
                                    UpdateIndex(newSelectPosition, listOf(indexOf))
                                )
                            )
                            // The section is updated only here, because in the same-section case
                            // it is unchanged.
                            selectedPosition = newSelectPosition
                        }

                        selectedItemIndex = indexOf
                        break
                    }
                    // Counts groups so that the position formula matches the one used during init.
                    i++
                }
            }
        }

    }
}
