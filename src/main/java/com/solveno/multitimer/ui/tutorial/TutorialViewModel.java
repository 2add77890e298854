/*
 * Holds the single demonstration timer for the tutorial screen. The timer is built once in the
 * constructor from the factory, using the tutorial theme color, the "single tap to start" label,
 * and the data store's default ringtone. timerItem is read from that result, so both fields are
 * fixed for the view model's lifetime.
 */
package com.solveno.multitimer.ui.tutorial;

import app.ui.common.ResourceProvider;
import app.timer.factory.TimerItemFactory;
import app.store.LocalDataStore;
import app.settings.TimerSettings;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialViewModel extends ViewModel {

    public final LocalDataStore dataSource;
    public final TimerSettings preferenceStorage;

    public final TimerItemWithAlarmItemList timerItemWithAlarmItems;

    public final TimerItem timerItem;

    public TutorialViewModel(TimerItemFactory timerItemFactory, ResourceProvider resourceHandler,
                             TimerSettings preferenceStorage, LocalDataStore dataSource) {
        super();
        Intrinsics.checkNotNullParameter(timerItemFactory, "timerItemFactory");
        Intrinsics.checkNotNullParameter(resourceHandler, "resourceHandler");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.preferenceStorage = preferenceStorage;
        this.dataSource = dataSource;

        // The label and color are resolved through resourceHandler at construction time. A later
        // change of resources does not affect this timer.
        timerItemWithAlarmItems = TimerItemFactory.createDefaultTimer(timerItemFactory, -1L, -1L, 5000, 0,
                resourceHandler.getColor(R.color.tutorialTimerThemeColor),
                resourceHandler.getString(R.string.single_tap_to_start), null,
                dataSource.getDefaultRingTone(), 64);
        timerItem = this.timerItemWithAlarmItems.getTimerItem();
    }
}
