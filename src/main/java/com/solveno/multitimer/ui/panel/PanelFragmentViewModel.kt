package com.solveno.multitimer.ui.panel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.TimerSettings
import app.store.LocalDataStore
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.util.timer.TimerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PanelFragmentViewModel(
    private val dataSource: LocalDataStore,
    savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider,
    private val preferenceStorage: TimerSettings,
) : ViewModel() {
    val abnormalExitEvent = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Loaded on first use, always for panel 0.
     */
    val timerItems: List<TimerItemWithAlarmItemList> by lazy {
        dataSource.getTimerItemsWithAlarms(0) }
    init {
        viewModelScope.launch(Dispatchers.IO) {
            fixData()
        }
    }

    /**
     * The data-fixed flag lets this work run once: the first call sets it, and every later call
     * returns early. It runs on Dispatchers.IO, so the event must use postValue.
     */
    suspend fun fixData() {
        if (dataSource.isDataFixed()) {
            return
        }
        dataSource.setDataFixed(true)
        if (preferenceStorage.isNormallyDestroyed()) {
            preferenceStorage.setNormallyDestroyed(false)
        } else {
            // Active items are reset and then stored.
            dataSource.updateTimerItems(
                dataSource.getTimerItemsByState(TimerState.Active).map { item ->
                    item.apply {
                        reset()
                    }
                }
            )
            // Posted once the reset is stored, so the grid that reloads on it reads the reset.
            abnormalExitEvent.postValue(
                ConsumableEvent(resourceHandler.getString(R.string.app_abnormal_exit))
            )
        }
    }
}
