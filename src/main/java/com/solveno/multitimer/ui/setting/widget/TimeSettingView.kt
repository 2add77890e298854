/*
 * Edits one timer's duration settings through a format picker, a time wheel, auto-repeat and
 * overtime switches, and a text that describes the duration. setupData pushes a TimeSettingItem
 * into these widgets and shows or hides each section. User edits flow out through
 * onTimeSettingChangedListener, either directly for format picks or through the listener objects
 * that init attaches to the switches and the wheel. updateDescription rebuilds the text from
 * milliseconds and highlights the duration part of it.
 */
package com.solveno.multitimer.ui.setting.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.PopupMenu
import app.databinding.TimerSettingBinding as WidgetTimeSettingViewBinding
import app.timer.factory.Duration
import app.ui.helpers.getColor
import app.ui.helpers.setOnClickBlock
import app.ui.helpers.setVisible
import app.ui.helpers.setVisibleOrGone
import app.ui.listener.StringMenuItemClickListenerB
import app.ui.setting.listener.OvertimeSwitchListener
import app.ui.setting.listener.ShowMillisSwitchListener
import app.ui.setting.listener.TimeChangedForwarder
import app.ui.setting.listener.TimeSettingChangedListener
import app.wheel.WheelAdapter
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TimeSettingItem
import kotlin.math.roundToLong

class TimeSettingView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    @JvmField val binding: WidgetTimeSettingViewBinding

    /**
     * Setting this recolours the wheel text and the format label together.
     */
    var themeColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.wheelContainer.setTextColors(value)
            binding.formatText.setTextColor(value)
        }
    var onTimeSettingChangedListener: TimeSettingChangedListener? = null
    /**
     * Kept in step with formatText; the default holds until setupData or a menu pick changes it.
     */
    private var timeFormat: TimeFormat = TimeFormat.MINUTE_SECOND

    init {
        layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        binding =
            WidgetTimeSettingViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
                formatText.text = timeFormat.label
                timeFormatContainer.setOnClickBlock {
                    // Menu entries are added in TimeFormat declaration order, so a picked position
                    // indexes straight back into TimeFormat.values().
                    val labels = TimeFormat.values().map { it.label }.toTypedArray()
                    val popupMenu = PopupMenu(it.context, it, Gravity.END)
                    labels.forEach { label ->
                        popupMenu.menu.add(label)
                    }
                    popupMenu.setOnMenuItemClickListener(
                        StringMenuItemClickListenerB(
                            popupMenu,
                            labels
                        ) { index, _ ->
                            val type = TimeFormat.values()[index as Int]
                            // The field is stored and the listener is told first, then the label
                            // and the wheel switch to the new format.
                            timeFormat = type
                            onTimeSettingChangedListener?.onTimeFormatChanged(type)
                            binding.formatText.text = type.label
                            wheelContainer.applyTimeFormat(type, true)
                            true
                        }
                    )
                    popupMenu.show()
                }
                autoRepeatSwitch.setOnCheckedChangeListener(OvertimeSwitchListener(this, this@TimeSettingView))
                overtimeSwitch.setOnCheckedChangeListener(ShowMillisSwitchListener(this@TimeSettingView))
                wheelContainer.onTimeChangedListener = TimeChangedForwarder(this@TimeSettingView)
            }

    }

    /**
     * Wheel adapter over a fixed list of numbers; getItem throws for an index outside the list.
     */
    class IntegerListAdapter(private val items: List<Int>) : WheelAdapter {
        override fun getItem(index: Int) = items[index]

        override fun getCount() = items.size
    }

    /**
     * Seconds are rounded before the split. For example, 90061500 ms gives 90062 s, which is 1 day
     * with 3662 s left, then 1 hour with 62 s left, then 1 minute and 2 seconds. Only exactly 0 ms
     * shows the empty text, so 400 ms rounds to 0 seconds yet still takes the description path.
     */
    fun updateDescription(millis: Long): WidgetTimeSettingViewBinding {
        // Split the rounded total seconds into days, hours, minutes and seconds
        val totalSeconds = (millis / 1000.0).roundToLong()
        val days = totalSeconds / 86400
        val dayRemainder = totalSeconds % 86400
        val hours = dayRemainder / 3600
        val hourRemainder = dayRemainder % 3600
        val minutes = hourRemainder / 60
        val seconds = hourRemainder % 60
        val duration = Duration(days, hours, minutes, seconds)
        binding.timerDescriptionText.text = if (millis == 0L) {
            context.getString(R.string.time_setting_description_empty)
        } else {
            // The wording depends on the auto-repeat switch, so that switch must be set before
            // this runs.
            val description = if (binding.autoRepeatSwitch.isChecked) {
                context.getString(R.string.time_setting_repeat_description, duration.toDisplayString())
            } else {
                context.getString(R.string.time_setting_description, duration.toDisplayString())
            }
            // Only the first occurrence of the duration text in the sentence gets the accent
            // colour.
            val startIndex = description.indexOf(duration.toDisplayString())
            val endIndex = startIndex + duration.toDisplayString().length
            SpannableString(description).apply {
                setSpan(
                    ForegroundColorSpan(binding.root.getColor(R.color.colorAccentLight)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return binding
    }

    fun setupData(timeSettingItem: TimeSettingItem) {
        val timeSetting = timeSettingItem.timeSetting
        // Assigned through the setter so the wheel and the label pick up the colour.
        themeColor = timeSetting.primaryColor
        timeFormat = timeSetting.timeFormat
        binding.apply {
            // The switches are set before updateDescription so that the repeat wording matches.
            // Setting them may also fire the listeners attached in init if the checked state
            // changes.
            autoRepeatSwitch.isChecked = timeSetting.repeated
            overtimeSwitch.isChecked = timeSetting.isOverTime
            formatText.text = timeFormat.label
            updateDescription(timeSetting.millsInFuture)
            wheelContainer.setCurrentTime(timeSetting.millsInFuture, timeSetting.timeFormat)
            // The day wheel belongs to the day format only; the other formats hide it.
            val showDayWheel = timeSettingItem.isShowDayWheel && timeFormat == TimeFormat.DAY_HOUR_MINUTE
            wheelContainer.binding.dayWheel.setVisible(showDayWheel)
            wheelContainer.binding.dayText.setVisible(showDayWheel)
            timeFormatContainer.setVisibleOrGone(timeSettingItem.isShowFormat)
            // divider1 and divider2 need the sections on both sides shown, while divider3 needs
            // overtime plus any section above it. For example, format plus overtime alone hides
            // the first two dividers and keeps the third.
            divider1.setVisibleOrGone(timeSettingItem.isShowFormat&&timeSettingItem.isShowTimeScroller)
            wheelContainer.setVisibleOrGone(timeSettingItem.isShowTimeScroller)
            divider2.setVisibleOrGone(timeSettingItem.isShowTimeScroller && timeSettingItem.isShowRepeat)
            autoRepeat.setVisibleOrGone(timeSettingItem.isShowRepeat)
            autoRepeatSwitch.setVisibleOrGone(timeSettingItem.isShowRepeat)
            divider3.setVisibleOrGone(timeSettingItem.isShowOvertime&&(timeSettingItem.isShowRepeat||
                    timeSettingItem.isShowTimeScroller||timeSettingItem.isShowFormat))
            overtime.setVisibleOrGone(timeSettingItem.isShowOvertime)
            overtimeSwitch.setVisibleOrGone(timeSettingItem.isShowOvertime)
            timerDescriptionText.setVisibleOrGone(timeSettingItem.isShowTimeDescription)
        }
    }
}
