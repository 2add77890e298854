/*
 * Holds the main screen's state: the selected panel, the stored panel id, and the selected panel's
 * timer list, all read from LocalDataStore and TimerSettings. Panel changes write the panel's
 * create time to preferences as the current id and then publish the panel through panelSelection,
 * which getCurrentPanel and getCurrentPanelId read. updateTimerData fills timerItems for a panel,
 * and isTimerListEmpty checks that list. Timer edits, deletes and reorders go straight to the data
 * store in viewModelScope coroutines.
 */
package com.solveno.multitimer.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.LocalDataStore
import app.settings.TimerSettings
import app.ui.common.ConsumableEvent
import com.solveno.multitimer.model.CompositeSetting
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragmentViewModel constructor(
    private val dataSource: LocalDataStore,
    @JvmField val preferenceStorage: TimerSettings,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once from preferences when the view model is built; assigning this field later does not
     * write back to preferences.
     */
    @JvmField var isTutorialShown: Boolean = preferenceStorage.isTutorialShown

    var isPreSettingShown : Boolean = preferenceStorage.isPreSettingShown

    // The panel whose create time matches the stored panel id
    val panels = Transformations.map(dataSource.panels) { list ->
        preferenceStorage.currentPanelCreateTime.let { id ->
            list.find { panel ->
                panel.createTime == id
            }
        }
    }

    /**
     * Until a value is posted here, getCurrentPanel returns null and getCurrentPanelId returns -1.
     */
    val panelSelection = MutableLiveData<Panel?>()

    val timerItemResult = MutableLiveData<ConsumableEvent<TimerItemWithAlarmItemList?>>()

    /**
     * A tap on the main screen outside edit mode.
     */
    @JvmField val clickEvent = MutableLiveData<ConsumableEvent<Int>>()

    fun onPanelChanged(panelId: Long) {
        // Picking the panel that is already selected returns early, so nothing is written or
        // reloaded.
        if (panelId == getCurrentPanelId()) return
        viewModelScope.launch(Dispatchers.Main) {
            // Only the preference write moves to the IO dispatcher; the coroutine resumes on Main,
            // so panelSelection.value is set on the main thread.
            withContext(Dispatchers.IO) {
                preferenceStorage.currentPanelCreateTime = panelId
            }
            val newPanel = dataSource.loadPanel(panelId)
            panelSelection.value = newPanel
        }
    }

    fun addNewPanel(name: String) {
        viewModelScope.launch {
            // The creation time in milliseconds is also the panel's id, which is what gets stored
            // as the current panel.
            val newPanel = Panel(System.currentTimeMillis(), name)
            // Persisted before the insert, so the panel list that the insert brings (the drawer
            // marks the stored id) already finds the new panel as the current one.
            withContext(Dispatchers.IO) {
                preferenceStorage.currentPanelCreateTime = newPanel.createTime
            }
            // The stored id has already changed at this point, but panelSelection changes only
            // when this check returns true.
            if (dataSource.canDeletePanel(newPanel)) {
                panelSelection.value = newPanel
            }
        }
    }


    fun onDeleteCurrentPanel() {
        viewModelScope.launch {
            val lastPanel = dataSource.getPanelById(preferenceStorage.currentPanelCreateTime)
            // When no panel is found for the stored id, the current id falls back to 0L.
            preferenceStorage.currentPanelCreateTime = lastPanel?.createTime ?: 0L
            // The !! throws if no panel is selected, so this must only run while one is selected.
            dataSource.deletePanel(getCurrentPanel()!!)
            // The next panel's grid must not take the deleted panel's timers, nor hand them to
            // TimerService again.
            timerItems.value = mutableListOf()
            panelSelection.value = lastPanel
        }
    }

    fun onPanelNameChanged(panel: Panel, name: CharSequence) {
        viewModelScope.launch {
            dataSource.renamePanel(panel.createTime, name.toString())
        }
    }


    @JvmField var isFirstLoad = true
    @JvmField val timerItems = MutableLiveData<List<TimerItemWithAlarmItemList>>()
    val timerItemsResult = MutableLiveData<ConsumableEvent<List<TimerItemWithAlarmItemList>?>>()
    val resortedPositionResult = MutableLiveData<ConsumableEvent<Int>?>()

    fun removeItem(item: TimerItemWithAlarmItemList) {
        viewModelScope.launch {
            dataSource.deleteTimerItem(item.timerItem)
        }
    }

    fun saveTimerItemWithAlarmItemList(item: TimerItemWithAlarmItemList) {
        viewModelScope.launch {
            dataSource.insertTimerItemWithAlarms(item)
        }
    }

    fun updateResortedPosition(items: List<TimerItemWithAlarmItemList>) {
        viewModelScope.launch {
            // Each item's position is written with a separate store call, in the order the list
            // gives.
            items.forEach { item -> dataSource.updateSortedPosition(item.timerItem) }
        }
    }

    fun updateTimerData(panel: Panel) {
        viewModelScope.launch {
            // Replaces the whole list with the timers stored under the panel's create time.
            timerItems.value =
                dataSource.loadTimerItemsWithAlarms(panel.createTime).map { itemWithAlarms ->
                    if (itemWithAlarms.timerItem.type == TimerType.Composite || itemWithAlarms.timerItem.type == TimerType.CompositeStep) {
                        with(itemWithAlarms.timerItem.compositeSetting!!) {
                            itemWithAlarms.timerItem.compositeSetting =
                                CompositeSetting.create(
                                    activeTimerIndex,
                                    itemWithAlarms.compositeEntityList,
                                    alarmTiming,
                                    isAutoStopWhenTimerComplete
                                )
                        }
                    }
                    itemWithAlarms
                }.toMutableList()
        }
    }

    /**
     * A list that has never been loaded is null, which gives false; only a loaded empty list gives
     * true.
     */
    fun isTimerListEmpty() = timerItems.value?.size == 0

    fun getCurrentPanelId() = getCurrentPanel()?.createTime ?: -1L

    fun getCurrentPanel() = panelSelection.value
}
