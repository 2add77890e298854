/*
 * Holds one alarm item for editing and builds the three rows of the edit screen from it: a time
 * picker, an info line and an alert title. The item comes from saved state or is created with
 * defaults, and the items list is mapped from alarmItemData. That mapping only runs while items is
 * observed, and it is what fills the lateinit timerPickerItem and title fields. So onTimeChanged
 * and the title getter need items to have emitted first. onTimeChanged then changes the item and
 * its rows in place and posts the info row's index, rather than rebuilding the list.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.edit

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.timer.factory.Duration
import app.timer.factory.ItemTypes
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import app.ui.helpers.distinct
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.AlarmType
import com.solveno.multitimer.model.InfoItem
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SimpleTitle
import com.solveno.multitimer.model.TimePickerItem
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.launch

@HiltViewModel
class AlarmItemEditViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider
) : ViewModel() {
    /**
     * The !! throws if the screen is opened without this key.
     */
    private val timerId: Long = savedStateHandle.get<Long>("TIMER_ID_KEY")!!

    init {
        // The value is discarded; this only makes construction fail when the timer type key is
        // absent.
        savedStateHandle.get<TimerType>("TIMER_TYPE_KEY")!!
    }

    // The names the edit screen reads these members under.
    val alarmItem: AlarmItem
        get() = currentAlarmItem
    val alarmSimpleTitleItem: SimpleTitle
        get() = title
    val itemTypes: LiveData<List<ItemTypes>>
        get() = items
    val scrollPosition: MutableLiveData<ConsumableEvent<Int>>
        get() = pendingEvent
    val addedPosition: MutableLiveData<ConsumableEvent<Int>>
        get() = timeChangedEvent

    fun alarmDescription(alarmItem: AlarmItem): String = alarmItem.alarmTypeLabel()

    private val currentAlarmItem: AlarmItem
        get() = alarmItemData.value!!

    val alarmItemData: LiveData<AlarmItem> = MutableLiveData<AlarmItem>().apply {
        // A saved item wins; otherwise a new item is made for this timer with no ringtone and a
        // target of 0.
        value = savedStateHandle.get<AlarmItem>("ALARM_ITEM_KEY") ?: AlarmItem.create(
            timerId,
            RingToneItem.NONE,
            2,
            0L,
            System.currentTimeMillis()
        )
    }

    lateinit var timerPickerItem: TimePickerItem
    lateinit var title: SimpleTitle

    /**
     * Transformations.map recomputes lazily, only while items has an active observer.
     */
    val items: LiveData<List<ItemTypes>> = Transformations.map(alarmItemData.distinct()) {
        timerPickerItem = TimePickerItem(
            format = TimeFormat.DAY_HOUR_MINUTE,
            milliSecond = it.targetValue
        )
        listOf<ItemTypes>(
            timerPickerItem,
            InfoItem(title = formatTime(it.targetValue)),
            SimpleTitle(
                resourceHandler.getString(R.string.alert),
                it.alarmTypeLabel()
            ).also { title = it }
        )
    }

    val timeChangedEvent = MutableLiveData<ConsumableEvent<Int>>()

    fun onTimeChanged(long: Long) {
        viewModelScope.launch {
            // Mutates the held AlarmItem without setting alarmItemData, so items is not rebuilt
            // and the rows keep their identity.
            currentAlarmItem.targetValue = long
            timerPickerItem.milliSecond = long

            // If the list has not been built yet, no event is posted.
            val index = items.value?.indexOfFirst { it is InfoItem } ?: return@launch
            (items.value!![index] as InfoItem).title = formatTime(long)
            // postValue delivers on the main thread later, and the screen reads it as the row
            // index to refresh.
            timeChangedEvent.postValue(ConsumableEvent(index))
        }
    }

    val pendingEvent = MutableLiveData<ConsumableEvent<Int>>()

    private fun AlarmItem.alarmTypeLabel(): String {
        return when (alarmType) {
            // A ringtone alarm with no ringtone item gets an empty label.
            AlarmType.RINGTONE -> ringToneItem?.title ?: ""
            AlarmType.VIBRATE -> resourceHandler.getString(R.string.vibrate)
            AlarmType.NONE -> resourceHandler.getString(R.string.none)
        }
    }

    private fun formatTime(milliSecond: Long): SpannableString {
        // Split the rounded number of seconds into days, hours, minutes and seconds.
        val totalSeconds = (milliSecond / 1000.0).roundToLong()
        val days = totalSeconds / 86400
        val dayRemainder = totalSeconds % 86400
        val hours = dayRemainder / 3600
        val hourRemainder = dayRemainder % 3600
        val minutes = hourRemainder / 60
        val seconds = hourRemainder % 60
        val ds = Duration(days, hours, minutes, seconds).toDisplayString()

        val formatted = resourceHandler.getFormattedString(
            R.string.timer_will_notice_when_time_is,
            ds
        )

        // The accent colour covers the first place the duration text appears, so this relies on
        // the format string containing it.
        val startIndex = formatted.indexOf(ds)
        val endIndex = startIndex + ds.length
        val spannableString: SpannableString = SpannableString(formatted)
        val colorSpan = ForegroundColorSpan(resourceHandler.getColor(R.color.colorAccentLight))

        spannableString.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }
}
