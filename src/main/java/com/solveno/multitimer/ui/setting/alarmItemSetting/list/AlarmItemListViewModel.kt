package com.solveno.multitimer.ui.setting.alarmItemSetting.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.LocalDataStore
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.TimerType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmItemListViewModel @Inject constructor(
    private val dataSource: LocalDataStore,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Both keys must be in the navigation arguments; if either is missing, creating the view model
     * throws.
     */
    val timerId: Long = savedStateHandle.get<Long>("TIMER_ID_KEY")!!
    val timerType: TimerType = savedStateHandle.get<TimerType>("TIMER_TYPE_KEY")!!

    private val loadedAlarmItems: MutableLiveData<List<AlarmItem>?> = MutableLiveData()
    private val _mutableAlarmItems: MutableLiveData<MutableList<AlarmItem>?> = MutableLiveData()
    val alarmItems: LiveData<MutableList<AlarmItem>?> = _mutableAlarmItems

    private val _mutableSelectedIndex: MutableLiveData<Int> = MutableLiveData()
    val selectedIndex: LiveData<Int> = _mutableSelectedIndex

    init {
        viewModelScope.launch(Dispatchers.Default) {
            val arrayList = savedStateHandle.get<ArrayList<AlarmItem>?>("ALARM_ITEM_ARRAY_LIST_KEY")
            // A missing list posts null rather than an empty list. toMutableList gives a copy
            // detached from the saved ArrayList, which the list screen adds to and removes from.
            loadedAlarmItems.postValue(arrayList?.toMutableList())
        }
    }

    /** The alarm items handed in, which the list screen shows. */
    @Suppress("UNCHECKED_CAST")
    val alarmItemList: LiveData<List<AlarmItem>>
        get() = loadedAlarmItems as LiveData<List<AlarmItem>>

    /** Posting a list here hands it back as the screen's result. */
    val alarmItemsToUpdate: MutableLiveData<MutableList<AlarmItem>?>
        get() = _mutableAlarmItems

    /** The rows on screen (the adapter's list); an edit result replaces its row here. */
    var rows: MutableList<AlarmItem> = mutableListOf()

    fun onAlarmItemChanged(it: AlarmItem) = onAlarmItemChanged(rows, it)

    fun onAlarmItemChanged(
        mutableAlarmItems: MutableList<AlarmItem>,
        it: AlarmItem
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Items are matched by their creation time.
            val index = mutableAlarmItems.indexOfFirst { it1 -> it1.createTime == it.createTime }
            // An item whose createTime matches nothing is ignored, and neither the list nor the
            // selection changes.
            if (index != -1) {
                mutableAlarmItems[index] = it
                // This runs on the main thread, where the adapter reads the list. The selected
                // index is posted before the list.
                _mutableSelectedIndex.postValue(index)
                _mutableAlarmItems.postValue(mutableAlarmItems)
            }
        }
    }

    /**
     * With a null item, the bundle holds only the timer type and the timer id.
     */
    fun buildArguments(item: AlarmItem?): Bundle {
        return Bundle().apply {
            if (item != null) {
                putParcelable("ALARM_ITEM_KEY", item.copy())
            }
            putParcelable("TIMER_TYPE_KEY", timerType)
            putLong("TIMER_ID_KEY", timerId)

        }
    }
}
