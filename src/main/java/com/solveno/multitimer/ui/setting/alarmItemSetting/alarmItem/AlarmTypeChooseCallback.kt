/*
 * Turns a menu index into an AlarmType by declaration order and passes it on, returning true to
 * mark the selection as handled.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem

import android.view.MenuItem
import com.solveno.multitimer.model.AlarmType

class AlarmTypeChooseCallback(
    private val onSelected: (AlarmType) -> Unit
) : Function2<Int, MenuItem, Boolean> {
    override fun invoke(index: Int, item: MenuItem): Boolean {
        onSelected.invoke(AlarmType.values()[index])
        return true
    }
}
