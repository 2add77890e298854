package com.solveno.multitimer.ui.setting.viewModel

import app.ui.setting.viewmodel.TimerSettingsEditor
import com.solveno.multitimer.model.TomatoSettingItem
import com.solveno.multitimer.ui.setting.widget.TimeFormat

/**
 * Takes the changes the editor rows report (through the app/decor Fragment*Listener relays) and
 * hands each one on to the editor of the timer kind being edited.
 */
class SettingListener(private val editor: TimerSettingsEditor) {
    fun onColorSelected(color: Int) = editor.setColorIndex(color)

    fun onTimeFormatChanged(timeFormat: TimeFormat) = editor.setTimeFormat(timeFormat)

    /** The auto-repeat switch of the time row. */
    fun onOvertimeChanged(repeated: Boolean) = editor.setEnabled(repeated)

    /** The overtime switch of the time row. */
    fun onSwitchChanged(overtime: Boolean) = editor.setHapticEnabled(overtime)

    fun onTimeChanged(duration: Long) = editor.setDuration(duration)

    fun onValueChanged(name: String) = editor.setName(name)

    fun onTomatoSettingChanged(tomatoSetting: TomatoSettingItem) = editor.setTomatoSetting(tomatoSetting)
}
