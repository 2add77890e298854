/*
 * Holds the settings screen's state. It picks an editor implementation from the
 * SETTING_TYPE_TIMER_ITEM argument and hands it this view model's data store, scope and event
 * LiveData. On creation it posts that editor's row list to settingItems. Properties initialize in
 * declaration order, so viewModelType and event exist before the editor is built, and the init
 * block runs after it.
 */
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
     * A missing argument gives 0, which selects the default editor.
     */
    val viewModelType: Int =
        savedStateHandle.get<Int>("SETTING_TYPE_TIMER_ITEM") ?: 0

    val event = MutableLiveData<ConsumableEvent<Int>>()
    /**
     * Nullable here, while the default editor reads the same key with !! and throws when it is
     * absent.
     */
    val timerItemWithAlarmItemList =
        savedStateHandle.get<TimerItemWithAlarmItemList?>("TIMER_ITEM_WIT_ALARM_ITEM_LIST_KEY")

    /**
     * Type 1 builds CompositeTimerSettings, 2 CompositeListSettings and anything else
     * DefaultSettingViewModel; all receive the same event object, so the screen observes a single
     * event stream.
     */
    val innerViewModel: TimerSettingsEditor = when (viewModelType) {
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

    /**
     * The editor rows report their changes here, and each one is handed on to the inner editor.
     */
    @JvmField
    val settingListener = SettingListener(innerViewModel)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Rows are built once, off the main thread, so postValue is used; settingItems holds
            // no value until then.
            settingItems.postValue(innerViewModel.getSettingItems())
        }
    }
}
