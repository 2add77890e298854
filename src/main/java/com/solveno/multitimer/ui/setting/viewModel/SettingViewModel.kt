package com.solveno.multitimer.ui.setting.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.LocalDataStore
import app.timer.factory.ItemTypes
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import app.ui.setting.viewmodel.CompositeListSettings
import app.ui.setting.viewmodel.CompositeTimerSettings
import app.ui.setting.viewmodel.TimerSettingsEditor
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingViewModel constructor(
    private val dataSource: LocalDataStore,
    private val savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider
) : ViewModel() {
    val settingItems: MutableLiveData<List<ItemTypes>> = MutableLiveData()
    /**
     * A missing type means 0, which selects DefaultSettingViewModel.
     */
    private val viewModelType: Int =
        savedStateHandle.get<Int>("SETTING_TYPE_TIMER_ITEM") ?: 0

    /**
     * This one event stream is handed to the inner editor, which posts its result codes here.
     */
    private val event = MutableLiveData<ConsumableEvent<Int>>()
    private val timerItemWithAlarmItemList =
        savedStateHandle.get<TimerItemWithAlarmItemList?>("TIMER_ITEM_WIT_ALARM_ITEM_LIST_KEY")

    /**
     * Type 1 selects the composite timer editor, 2 the composite list editor, and anything else
     * the default one.
     */
    private val innerViewModel: TimerSettingsEditor = when (viewModelType) {
        1 -> {
            CompositeTimerSettings(
                dataSource,
                savedStateHandle,
                resourceHandler,
                viewModelScope,
                event
            )
        }

        2 -> {
            CompositeListSettings(dataSource, savedStateHandle, resourceHandler, viewModelScope, event)
        }

        else -> {
            DefaultSettingViewModel(
                dataSource, savedStateHandle, resourceHandler, viewModelScope, event
            )
        }
    }

    init {
        // Items are built on Dispatchers.Default, so postValue is needed to publish them to
        // observers.
        viewModelScope.launch(Dispatchers.Default) {
            settingItems.postValue(innerViewModel.getSettingItems())
        }
    }
}
