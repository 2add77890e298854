/*
 * Builds the app settings screen as a flat list of spacers, headings and card sections, and keeps
 * the default ringtone and volume preferences in step with what the user picks. The init block
 * assembles the whole list on a background coroutine and publishes it once through items.
 * onRingToneItemChanged then writes the new ringtone path and edits the subtitle of the same
 * ringtone row object held in ringToneItem. It also emits that row's section and child position,
 * so the view can redraw only that row. This lookup needs the list to have been published first;
 * before that it returns without an event.
 */
package com.solveno.multitimer.ui.appSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dpToPxSystem
import app.timer.factory.ItemTypes
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Blank
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SeekItem
import com.solveno.multitimer.model.SimpleHead
import com.solveno.multitimer.model.SimpleSwitchItem
import com.solveno.multitimer.model.TitleArrowItem
import app.store.LocalDataStore
import app.settings.TimerSettings
import app.ui.ringtone.list.UpdateIndex
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSettingViewModel(
    private val dataSource: LocalDataStore,
    val resourceHandler: ResourceProvider,
    val preferenceStorage: TimerSettings
) : ViewModel() {
    /**
     * Held so the theme row can be referred to later; it is set inside the init coroutine, so it
     * stays null until that coroutine runs.
     */
    var themeItem: TitleArrowItem? = null

    var ringDirectionItem: TitleArrowItem? = null

    /**
     * Written once, from the init coroutine, and null until then, which onRingToneItemChanged
     * treats as nothing to update.
     */
    private val _items = MutableLiveData<List<ItemTypes>>()
    val items: LiveData<List<ItemTypes>>
        get() = _items

    /**
     * The ringtone row and its section are kept as references so onRingToneItemChanged can find
     * them with indexOf, in the published list and in the section's data.
     */
    private var ringToneItem: TitleArrowItem? = null
    private var ringToneSection: ListSectionItem? = null
    /**
     * Each event carries the section's index in items and the changed row's index inside that
     * section, wrapped so an observer handles it once.
     */
    val ringToneChangeEvent = MutableLiveData<ConsumableEvent<UpdateIndex>>()

    /**
     * Read once at construction; the switch rows below are built from these copies, not from live
     * preference reads.
     */
    var vibrateEnabled = preferenceStorage.vibrateEnabled
    var ledSignalEnabled = preferenceStorage.ledSignalEnabled

    init {
        preferenceStorage.skinType
        preferenceStorage.ringDirection
        // Resource lookups and store reads run off the main thread, and the finished list is
        // handed over by postValue at the end.
        viewModelScope.launch(Dispatchers.Default) {

            val mutableItems = mutableListOf<ItemTypes>()

            val baseSetting = mutableListOf<ItemTypes>()

            themeItem = TitleArrowItem(
                title = resourceHandler.getString(R.string.theme),
                subTitle = resourceHandler.getString(preferenceStorage.skinType.nameRes)
            )
            baseSetting.add(themeItem!!)

            ringDirectionItem = TitleArrowItem(
                title = resourceHandler.getString(R.string.timer_ring_direction),
                subTitle = resourceHandler.getString(preferenceStorage.ringDirection.nameRes)
            )
            baseSetting.add(ringDirectionItem!!)

            val other = mutableListOf<ItemTypes>()

            other.add(TitleArrowItem(resourceHandler.getString(R.string.tutorial)))

            other.add(TitleArrowItem(resourceHandler.getString(R.string.background_manager)))

            val ringToneSettings = mutableListOf<ItemTypes>()

            ringToneItem = TitleArrowItem(
                title = resourceHandler.getString(R.string.default_ringtone),
                subTitle = dataSource.getDefaultRingTone().title
            )
            ringToneSettings.add(ringToneItem!!)

            ringToneSettings.add(
                SeekItem(
                    title = resourceHandler.getString(R.string.volume),
                    progress = preferenceStorage.volume
                )
            )

            // The list ends up as four groups of spacer, heading and section: base settings,
            // ringtone, global alarm, other. The ringtone section therefore sits at index 5.
            mutableItems.add(Blank(dpToPxSystem(16).toInt()))
            mutableItems.add(
                SimpleHead(
                    title = resourceHandler.getString(R.string.base_setting),
                )
            )
            mutableItems.add(ListSectionItem(baseSetting))

            mutableItems.add(Blank(dpToPxSystem(16).toInt()))
            mutableItems.add(SimpleHead(title = resourceHandler.getString(R.string.ringtone_setting)))
            // Kept so the ringtone row's section can be located later by onRingToneItemChanged.
            ringToneSection = ListSectionItem(ringToneSettings)
            mutableItems.add(ringToneSection!!)

            mutableItems.add(Blank(dpToPxSystem(16).toInt()))
            mutableItems.add(
                SimpleHead(
                    title = resourceHandler.getString(R.string.alarm_setting_global)
                )
            )
            val alarmSettings = mutableListOf<ItemTypes>()
            alarmSettings.add(
                SimpleSwitchItem(
                    resourceHandler.getString(com.solveno.multitimer.huawei.R.string.vibrate),
                    vibrateEnabled
                )
            )
            alarmSettings.add(
                SimpleSwitchItem(
                    resourceHandler.getString(com.solveno.multitimer.huawei.R.string.led_signal),
                    ledSignalEnabled
                )
            )
            mutableItems.add(ListSectionItem(alarmSettings))

            val otherTitle = resourceHandler.getString(R.string.other)
            mutableItems.add(Blank(dpToPxSystem(16).toInt()))
            mutableItems.add(SimpleHead(otherTitle))
            mutableItems.add(ListSectionItem(other))

            // postValue rather than setValue, because this runs on a Default dispatcher thread,
            // where setValue would throw.
            _items.postValue(mutableItems)
        }
    }

    /**
     * Returns the store's current default ringtone, the same source the ringtone row's subtitle
     * was built from.
     */
    fun getRingToneItem() = dataSource.getDefaultRingTone()

    fun onRingToneItemChanged(ringToneItem: RingToneItem) {
        viewModelScope.launch {
            // Saved as the default that new timers and alarms take.
            preferenceStorage.ringTonePath = ringToneItem.path
            // The row object is edited in place; the section's nested adapter holds this same
            // object through its copied list, so rebinding that row shows the new title.
            this@AppSettingViewModel.ringToneItem?.subTitle = ringToneItem.title
            val section = ringToneSection ?: return@launch
            // With the layout built in init, sectionIndex is 5; a null items value (list not yet
            // posted) ends the coroutine without an event.
            val sectionIndex = items.value?.indexOf(section) ?: return@launch
            // indexOf returns -1 when the item is absent, which equals NO_POSITION.
            if (sectionIndex == RecyclerView.NO_POSITION) return@launch
            val titleItem = this@AppSettingViewModel.ringToneItem ?: return@launch
            // The ringtone row is first in its section, so childIndex is 0 and the event carries
            // UpdateIndex(5, [0]).
            val childIndex = section.data.indexOf(titleItem)
            if (childIndex == RecyclerView.NO_POSITION) return@launch
            ringToneChangeEvent.postValue(
                ConsumableEvent(
                    UpdateIndex(
                        sectionIndex,
                        listOf(childIndex)
                    )
                )
            )
        }
    }

    fun onVolumeChanged(volume: Int) {
        // Only persists the value; the SeekItem in the list is not updated here.
        viewModelScope.launch {
            preferenceStorage.volume = volume
        }
    }
}
