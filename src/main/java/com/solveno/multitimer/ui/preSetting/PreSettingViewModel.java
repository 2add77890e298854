/*
 * Builds the fixed rows of a pre-setting screen from string resources: a spacer, a "suggestion"
 * heading, then four PreSettingItem rows. Three of those rows carry the quick-setting label, while
 * the battery-save-mode row passes null in that place.
 */
package com.solveno.multitimer.ui.preSetting;

import app.ui.common.ResourceProvider;
import app.timer.factory.ItemTypes;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Blank;
import com.solveno.multitimer.model.PreSettingItem;
import com.solveno.multitimer.model.SimpleHead;

import app.ui.helpers.UiHelpersKt;

import java.util.List;
import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModel;

public final class PreSettingViewModel extends ViewModel {
    /**
     * Each item field refers to the same object that is placed in items, so a change made through
     * a field is seen in the list.
     */
    public final PreSettingItem batteryOptimizeItem;
    public final PreSettingItem backgroundRunningItem;
    public final PreSettingItem notificationSettingItem;
    public final PreSettingItem batterySaveModeItem;
    /**
     * A mutable list of six entries in display order. The battery-save-mode item comes last,
     * although it is constructed first.
     */
    public final List<ItemTypes> items;

    public PreSettingViewModel(ResourceProvider resourceHandler) {
        super();
        batterySaveModeItem = new PreSettingItem(resourceHandler.getString(R.string.do_no_turn_on_battery_save_mode), resourceHandler.getString(R.string.battery_save_mode_description), null, false, 12);
        batteryOptimizeItem = new PreSettingItem(resourceHandler.getString(R.string.battery_optimize_title), resourceHandler.getString(R.string.battery_optimize_description), resourceHandler.getString(R.string.quick_setting), false, 8);
        backgroundRunningItem = new PreSettingItem(resourceHandler.getString(R.string.background_running_title), resourceHandler.getString(R.string.background_running_description), resourceHandler.getString(R.string.quick_setting), false, 8);
        notificationSettingItem = new PreSettingItem(resourceHandler.getString(R.string.notification_setting), resourceHandler.getString(R.string.notification_setting_description), resourceHandler.getString(R.string.quick_setting), false, 8);
        // The spacer height is 8 dp converted to pixels by dpToPxSystem, then truncated to an int.
        items = CollectionsKt.mutableListOf(new ItemTypes[]{new Blank((int) UiHelpersKt.dpToPxSystem(8)), new SimpleHead(resourceHandler.getString(R.string.suggestion), null, null, 6, null), batteryOptimizeItem, backgroundRunningItem, notificationSettingItem, batterySaveModeItem});
    }
}
