/*
 * Holds the alarm item being edited and its timer type, both read from navigation arguments in
 * SavedStateHandle, and turns the item's state into title and subtitle pairs for the type row and
 * the repeat row. The fragment changes alarmItem in place, so after each change it must call
 * updateRingtoneTitle or updateRepeatTitle for the LiveData to show it.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.common.ResourceProvider
import app.store.LocalDataStore
import app.settings.TimerSettings
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.AlarmType
import com.solveno.multitimer.model.SimpleTitle
import com.solveno.multitimer.model.TimerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AlarmItemTypeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider,
    val dataSource: LocalDataStore,
    private val preferenceStorage: TimerSettings
) : ViewModel() {
    val alarmItem: AlarmItem

    val timerType: TimerType

    val ringtoneTitle = MutableLiveData<SimpleTitle>()
    val repeatTitle = MutableLiveData<SimpleTitle>()

    /**
     * A missing "ALARM_ITEM_KEY" or "TIMER_TYPE_KEY" argument throws on the non-null assertions.
     * An item with no ringtone gets the data source's default.
     */
    init {
        savedStateHandle.get<Number>("TIMER_ID_KEY")!!.toLong()
        alarmItem = savedStateHandle["ALARM_ITEM_KEY"]!!
        timerType = savedStateHandle["TIMER_TYPE_KEY"]!!
        if (alarmItem.ringToneItem == null) {
            alarmItem.ringToneItem = dataSource.getDefaultRingTone()
        }

        // Publishes the first titles so both rows have text once the fragment starts observing.
        viewModelScope.launch {
            updateRingtoneTitle()
            updateRepeatTitle()
        }
    }

    fun updateRingtoneTitle() {
        // Only a RINGTONE type shows a subtitle. A missing ringtone title becomes an empty string,
        // as do the other types.
        val ringtoneName = if (alarmItem.alarmType == AlarmType.RINGTONE) {
            alarmItem.ringToneItem?.title.orEmpty()
        } else {
            ""
        }

        val title = when (alarmItem.alarmType) {
            AlarmType.NONE -> R.string.none
            AlarmType.VIBRATE -> R.string.vibrate
            AlarmType.RINGTONE -> R.string.ringtone
        }.let {
            resourceHandler.getString(it)
        }

        ringtoneTitle.value = SimpleTitle(
            title, ringtoneName
        )
    }

    fun updateRepeatTitle() {
        val title = resourceHandler.getString(R.string.repeat)

        // A value of 0 means no repeat and -1 means non-stop. Any other value is put into the
        // repeat format string, so 3 is passed as 3.
        val subTitle = alarmItem.repeatTimes.let {
            when (it) {
                0 -> {
                    resourceHandler.getString(R.string.no_repeat)
                }

                -1 -> {
                    resourceHandler.getString(R.string.non_stop)
                }

                else -> {
                    resourceHandler.getFormattedString(
                        R.string.repeat_time_format, alarmItem.repeatTimes
                    )
                }
            }
        }

        repeatTitle.value = SimpleTitle(
            title, subTitle
        )
    }
}
