/*
 * Edits one timer's settings for the settings screen. The timer bundle comes from the
 * SavedStateHandle, getSettingItems turns it into a list of row models, and several setters write
 * each change both into the matching row model and into the bundle. getSettingItems has to run
 * first: the row fields stay null until then, and the setters skip them through safe calls.
 * setOnChangeListener then stores the edited bundle through LocalDataStore on the shared coroutine
 * scope. Results reach the screen as ConsumableEvent codes on the shared LiveData.
 */
package com.solveno.multitimer.ui.setting.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.store.LocalDataStore
import app.timer.factory.ItemTypes
import app.ui.common.ConsumableEvent
import app.ui.common.ResourceProvider
import app.ui.setting.viewmodel.TimerSettingsEditor
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.ColorPickItem
import com.solveno.multitimer.model.CommonSettingItem
import com.solveno.multitimer.model.CompositeEntity
import com.solveno.multitimer.model.CompositeSettingItem
import com.solveno.multitimer.model.CompositeTimerList
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SimpleTitle
import com.solveno.multitimer.model.TimeSettingItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.model.TomatoSetting
import com.solveno.multitimer.model.TomatoSettingItem
import com.solveno.multitimer.ui.setting.icon.IconItem
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The event LiveData and the coroutine scope are passed in by the owner, so posted events and
 * launched coroutines belong to that owner's lifecycle.
 */
class DefaultSettingViewModel(
    private val dataSource: LocalDataStore,
    savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider,
    private val viewModelScope: CoroutineScope,
    private val event: MutableLiveData<ConsumableEvent<Int>>
) : TimerSettingsEditor {

    override fun setRepeatTimes(times: Int) {
        // do nothing
    }

    override fun setIcon(iconItem: IconItem) {
        // Writes to the row model, if getSettingItems has built it, and to the timer itself, so
        // the shown row and the saved data agree.
        commonSettingItem?.commonSetting?.icon = iconItem
        timerItemWithAlarmItemList.timerItem.commonSetting.icon = iconItem
    }

    /**
     * Required: a missing entry under this key throws at construction.
     */
    private val timerItemWithAlarmItemList = savedStateHandle.get<TimerItemWithAlarmItemList>("TIMER_ITEM_WIT_ALARM_ITEM_LIST_KEY")!!
    /**
     * An absent entry defaults to true; the flag only decides whether the composite row is added
     * for ordinal 4 and 5 types.
     */
    private val isShowTimeSetting: Boolean = savedStateHandle.get<Boolean>("SETTING_IS_SHOW_TIME_SETTING") ?: true
    /**
     * When true, setOnChangeListener returns at once, saving nothing and never calling its
     * listener.
     */
    private val isFromTutorial: Boolean = savedStateHandle.get<Boolean>("IS_FROM_TUTORIAL_FRAGMENT") ?: false
    private var colorPickItem: ColorPickItem? = null
    private var commonSettingItem: CommonSettingItem? = null
    private var tomatoSettingItem: TomatoSettingItem? = null


    private var compositeSettingItem: CompositeSettingItem? = null
    private var compositeTimerList: CompositeTimerList? = null
    /**
     * Read through the bundle on each access rather than cached.
     */
    private val timerItem get() = timerItemWithAlarmItemList.timerItem

    private fun createTimeSettingItem(): TimeSettingItem {
        // Ordinals 1, 2, 4 and 5 get their own flag sets and any other ordinal uses the
        // constructor defaults; for example, ordinal 4 passes true, false, false, true, false.
        val timeSettingItem = when (timerItem.type.ordinal) {
            1 -> {
                TimeSettingItem(
                    timerItem.type, timerItem.settingItem, false, false, false, true, false
                )
            }

            2 -> {
                TimeSettingItem(
                    timerItem.type, timerItem.settingItem, true, false, false, false, false
                )
            }

            4, 5 -> {
                TimeSettingItem(
                    timerItem.type, timerItem.settingItem, true, false, false, true, false
                )
            }

            else -> TimeSettingItem(timerItem.type, timerItem.settingItem)
        }
        return timeSettingItem
    }


    override fun setOnChangeListener(listener: ((Boolean) -> Unit)?) {
        if (isFromTutorial) return
        // Runs in the shared scope, so nothing is stored until this coroutine reaches the insert.
        viewModelScope.launch {
            // Only a composite list, built in getSettingItems for ordinals 4 and 5, is turned back
            // into entities; when it is null the let is skipped and the bundle keeps its stored
            // entity list.
            compositeTimerList?.toEntities(
                timerItem.createTime,
                0,
                1,
                -1
            )?.let {
                // The entity list is replaced before the size check, so an oversized list stays in
                // memory even though it is not saved.
                timerItemWithAlarmItemList.compositeEntityList = it
                val size = compositeTimerList?.getLeafItems()?.size ?: 0
                // The limit is strict: 1000 leaf items still save, while 1001 post code 2 and pass
                // false.
                if (size > 1000) {
                    // too many timers: report it and skip saving
                    event.postValue(ConsumableEvent(2))
                    listener?.invoke(false)
                    return@launch
                }
            }
            // The listener is told only once the insert has finished, on the main thread, so the
            // screen it closes cannot cancel the save.
            dataSource.insertTimerItemWithAlarms(timerItemWithAlarmItemList)
            listener?.invoke(true)
        }
    }

    override fun setRingTone(ringToneItem: RingToneItem) {
        // Only ordinals 0, 1, 3 and 4 are handled; any other type throws NotImplementedError.
        when (timerItem.type.ordinal) {
            0, 1, 3, 4 -> {
                val alarmItems = timerItemWithAlarmItemList.alarmItems
                val firstAlarmItem = alarmItems.firstOrNull()
                // The whole alarm list collapses to one alarm: the first alarm with the new ring
                // tone, or a new one targeting the current duration when there are none; three
                // alarms become one, keeping only the first one's other fields.
                val replacedAlarm = firstAlarmItem?.copy(ringToneItem = ringToneItem) ?: AlarmItem.create(
                    timerItem.createTime,
                    ringToneItem,
                    targetValue = timerItem.settingItem.millsInFuture
                )
                val items = listOf(replacedAlarm)
                commonSettingItem?.alarmItemList = items
                timerItemWithAlarmItemList.alarmItems = items
            }

            else -> throw NotImplementedError("An operation is not implemented.")
        }
    }

    override fun setHapticEnabled(boolean: Boolean) {
        // Only the bundle changes here and in setEnabled; no row model is updated.
        timerItemWithAlarmItemList.timerItem.settingItem.isOverTime = boolean
    }

    override fun setEnabled(boolean: Boolean) {
        timerItemWithAlarmItemList.timerItem.settingItem.repeated = boolean
    }

    /**
     * Builds fresh row models from the bundle on each call and stores them in the fields the
     * setters update, so a setter called before this reaches only the bundle.
     */
    override fun getSettingItems(): List<ItemTypes> {
        colorPickItem = ColorPickItem(
            timerItem.settingItem.primaryColor,
            ColorPickItem.colorList
        )

        commonSettingItem = CommonSettingItem(
            timerItem.createTime,
            timerItem.type,
            timerItem.commonSetting,
            timerItemWithAlarmItemList.alarmItems
        )
        val settingItems = when (timerItem.type.ordinal) {
            4, 5 -> {
                val entities = timerItemWithAlarmItemList.compositeEntityList

                // Throws if the stored entities do not yield a composite list.
                compositeTimerList = CompositeEntity.buildCompositeTimerList(entities)!!
                compositeSettingItem = CompositeSettingItem(compositeTimerList!!, timerItem.type)
                // The CompositeStep type hides the alarm part of the common row.
                if (timerItem.type == TimerType.CompositeStep) {
                    commonSettingItem!!.isShowAlarm = false
                }

                (mutableListOf<ItemTypes>(
                    colorPickItem!!, createTimeSettingItem(), commonSettingItem!!
                )).apply {
                    if (isShowTimeSetting) {
                        this.add(compositeSettingItem!!)
                    }
                }
            }

            3 -> {
                // Ordinal 3 requires a non-null tomatoSetting; its rows are color, common and
                // tomato, with no time row.
                tomatoSettingItem = timerItem.tomatoSetting!!.run {
                    TomatoSettingItem(
                        workDuration,
                        shortPauseDuration,
                        longPauseDuration,
                        longPauseRound
                    )
                }
                mutableListOf<ItemTypes>(colorPickItem!!, commonSettingItem!!, tomatoSettingItem!!)
            }

            else -> {
                mutableListOf<ItemTypes>(colorPickItem!!, createTimeSettingItem(), commonSettingItem!!)
            }
        }

        val title = resourceHandler.getString(R.string.timer_log)
        // Every list ends with a title row built from the timer_log string and an empty second
        // value.
        return settingItems.apply { add(SimpleTitle(title, "")) }
    }

    override fun setAlarmItems(alarmItems: List<AlarmItem>) {
        // Runs on Dispatchers.Default, hence postValue to deliver event code 1.
        viewModelScope.launch(Dispatchers.Default) {
            // keeps one alarm per target value
            val map = linkedMapOf<Long, AlarmItem>()
            alarmItems.forEach {
                // A later alarm with the same targetValue replaces an earlier one. For example,
                // three alarms at 60000, 60000 and 30000 become two, kept in the order first seen.
                map[it.targetValue] = it
            }
            val items = map.values.toList()
            commonSettingItem?.alarmItemList = items
            timerItemWithAlarmItemList.alarmItems = items
            event.postValue(ConsumableEvent(1))
        }
    }

    override fun getLabel(): String {
        return resourceHandler.getString(timerItem.type.typeName)
    }

    override fun setTimeFormat(timeFormat: TimeFormat) {
        timerItemWithAlarmItemList.timerItem.settingItem.timeFormat = timeFormat
    }

    override fun setColorIndex(colorIndex: Int) {
        // Keeps the color row's selection and the saved primary color on the same index.
        timerItemWithAlarmItemList.run {
            colorPickItem?.selectedColor = colorIndex
            this.timerItem.settingItem.primaryColor = colorIndex
        }
    }

    override fun setTomatoSetting(tomatoSetting: TomatoSettingItem) {
        tomatoSettingItem = tomatoSetting
        // The four values are copied in order into a new TomatoSetting, and the duration follows
        // the work time: a workDuration of 1500000 also makes millsInFuture 1500000.
        timerItemWithAlarmItemList.timerItem.tomatoSetting = TomatoSetting(
            tomatoSetting.workDuration,
            tomatoSetting.shortBreakDuration,
            tomatoSetting.longBreakDuration,
            tomatoSetting.longBreakRound
        )
        timerItemWithAlarmItemList.timerItem.settingItem.millsInFuture = tomatoSetting.workDuration
    }

    override fun setName(name: String) {
        timerItemWithAlarmItemList.timerItem.commonSetting.tag = name
    }

    override fun setDuration(duration: Long) {
        // For tomato timers, a later setTomatoSetting overwrites this value with the work
        // duration.
        timerItemWithAlarmItemList.timerItem.settingItem.millsInFuture = duration
    }

}
