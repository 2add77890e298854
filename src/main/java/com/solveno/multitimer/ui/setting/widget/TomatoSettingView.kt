/*
 * Shows a card for editing the three durations of a tomato-timer setting: work time, short break,
 * and long break with its round count. The caller passes in a setting item with setupView, which
 * fills the labels. A tap on a label opens a number picker seeded with the current value. On
 * confirm, the label is redrawn, the picked value is written into the held item, and the listener
 * gets that same item.
 */
package com.solveno.multitimer.ui.setting.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.getString
import app.base.widget.dialog.NumberPickerDialog
import app.databinding.TimerSettingsBinding as WidgetTomatoSettingViewBinding
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TomatoSettingItem
import app.timer.factory.Duration
import kotlin.math.roundToLong

/**
 * Constructor initializers run top to bottom, so the first init block runs before binding is
 * inflated.
 */
class TomatoSettingView(
    context: Context,
    attrs: AttributeSet?
) :
    CardView(context, attrs, 0) {
    init {
        // setup runs while binding is still unassigned, so it must only touch the card itself,
        // never binding.
        this.setup()
    }

    /**
     * Called after every confirmed edit with the held item itself, not a copy.
     */
    var onTomatoSettingChangedListener: OnTomatoSettingChangedListener? = null
    /**
     * Holds a default item until setupView replaces it with the caller's object, which edits then
     * change in place.
     */
    private var tomatoSetting: TomatoSettingItem = TomatoSettingItem()
    private val binding: WidgetTomatoSettingViewBinding = WidgetTomatoSettingViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.workDuration.setOnClickListener {
            val defaultValue = tomatoSetting.workDuration
            NumberPickerDialog(it.context, defaultValue).apply {
                // show runs before the confirm handler is attached; the handler receives the
                // picked value as it.
                show()
                setPositiveButton("确定") {
                    tomatoSetting.apply {
                        updateSetting(workDuration = it)
                    }
                    updateWorkText(it)
                }
            }
        }
        binding.shortBreakDuration.setOnClickListener {
            val defaultValue = tomatoSetting.shortBreakDuration
            NumberPickerDialog(it.context, defaultValue).apply {
                show()
                setPositiveButton("确定") {
                    tomatoSetting.apply {
                        updateSetting(shortBreakDuration = it)
                    }
                    updateShortBreakText(it)
                }
            }
        }
        binding.longBreakDuration.setOnClickListener {
            val defaultValue = tomatoSetting.longBreakDuration
            NumberPickerDialog(it.context, defaultValue).apply {
                show()
                // Turns on the round picker and seeds it with the current round count, which the
                // confirm handler reads back as this.round.
                setRoundPicker(true, tomatoSetting.longBreakRound)
                setPositiveButton("确定") {
                    // The label is redrawn from the dialog's values before they are stored, so
                    // label and item match once the handler ends.
                    updateLongBreakText(it, this.round)
                    updateSetting(longBreakDuration = it, longBreakRound = this.round)
                }
            }
        }
    }

    fun interface OnTomatoSettingChangedListener {
        fun onTomatoSettingChanged(tomatoSetting: TomatoSettingItem)
    }

    private fun setup() {
        setCardBackgroundColor(getColor(R.color.surfaceColor))
        radius = 8.dpToPxSystem().toFloat()
        cardElevation = 3.dpToPxSystem().toFloat()
        useCompatPadding = true
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @SuppressLint("SetTextI18n")
    fun setupView(tomatoSetting: TomatoSettingItem) {
        // Keeps a reference to the caller's item, then formats each label from it.
        this.tomatoSetting = tomatoSetting
        updateWorkText(tomatoSetting.workDuration)
        updateShortBreakText(tomatoSetting.shortBreakDuration)
        updateLongBreakText(tomatoSetting.longBreakDuration, tomatoSetting.longBreakRound)
    }

    private fun updateWorkText(workDuration: Long) = with(binding) {
        // Milliseconds rounded to whole seconds, then split into days, hours, minutes and seconds
        val totalSeconds = (workDuration / 1000.0).roundToLong()
        // Worked example: 5400500 ms becomes 5400.5 s, which roundToLong takes to 5401; 5401
        // splits into 0 days, 1 hour, 30 minutes and 1 second.
        val days = totalSeconds / 86400
        val dayRemainder = totalSeconds % 86400
        val hours = dayRemainder / 3600
        val hourRemainder = dayRemainder % 3600
        val minutes = hourRemainder / 60
        val seconds = hourRemainder % 60
        this.workDuration.text =
            Duration(days, hours, minutes, seconds).toCompactString()
    }

    private fun updateShortBreakText(shortBreakDuration: Long) = with(binding) {
        // Milliseconds rounded to whole seconds, then split into days, hours, minutes and seconds
        val totalSeconds = (shortBreakDuration / 1000.0).roundToLong()
        val days = totalSeconds / 86400
        val dayRemainder = totalSeconds % 86400
        val hours = dayRemainder / 3600
        val hourRemainder = dayRemainder % 3600
        val minutes = hourRemainder / 60
        val seconds = hourRemainder % 60
        this.shortBreakDuration.text =
            Duration(days, hours, minutes, seconds).toCompactString()
    }

    private fun updateLongBreakText(longBreakDuration: Long, longBreakRound: Int) = with(binding) {
        // A round count of exactly 1 shows the no-long-break text and ignores the duration. Any
        // other count shows the count, a slash, then the compact duration, e.g. "4 / " followed by
        // it.
        this.longBreakDuration.text = if (longBreakRound == 1) {
            getString(R.string.no_long_break)
        } else {
            // Milliseconds rounded to whole seconds, then split into days, hours, minutes and seconds
            val totalSeconds = (longBreakDuration / 1000.0).roundToLong()
            val days = totalSeconds / 86400
            val dayRemainder = totalSeconds % 86400
            val hours = dayRemainder / 3600
            val hourRemainder = dayRemainder % 3600
            val minutes = hourRemainder / 60
            val seconds = hourRemainder % 60
            "$longBreakRound / ${
                Duration(days, hours, minutes, seconds)
                    .toCompactString()
            }"
        }
    }

    /**
     * Each default is the field's current value, so callers name only the fields they change. All
     * four fields are always rewritten.
     */
    private fun updateSetting(
        workDuration: Long = tomatoSetting.workDuration,
        shortBreakDuration: Long = tomatoSetting.shortBreakDuration,
        longBreakDuration: Long = tomatoSetting.longBreakDuration,
        longBreakRound: Int = tomatoSetting.longBreakRound,
    ) {
        tomatoSetting.apply {
            this.workDuration = workDuration
            this.shortBreakDuration = shortBreakDuration
            this.longBreakDuration = longBreakDuration
            this.longBreakRound = longBreakRound
        }
        // Fires on every call, even if no value actually changed.
        onTomatoSettingChangedListener?.onTomatoSettingChanged(tomatoSetting)
    }

    /**
     * Recolors only the three value labels; the color is not stored, so it must be reapplied after
     * any re-inflation.
     */
    fun setupContentColor(color: Int) = with(binding) {
        workDuration.setTextColor(color)
        shortBreakDuration.setTextColor(color)
        longBreakDuration.setTextColor(color)
    }
}
