/*
 * Builds the navigation drawer's entries from the timer status list held by the local data store.
 * The first mapping turns each panel and its timers into a PanelItem with a running-timer count,
 * and it refills panelByItem. The second mapping surrounds those items with spacers, section
 * heads, the stop-all command and the settings row. The second mapping reads panelByItem and sets
 * selectedPanelIndex. Both therefore rely on the first mapping having run for the same emission,
 * which holds because the second mapping is derived from the first. Each mutable event field backs
 * a LiveData view of the same object.
 */
package com.solveno.multitimer.ui.drawer;

import androidx.lifecycle.LiveData;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.timer.factory.ItemTypes;
import app.timer.factory.PanelWithTimerItemList;
import app.ui.common.ConsumableEvent;
import app.ui.common.ResourceProvider;
import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Blank;
import com.solveno.multitimer.model.CardTitleArrowItem;
import com.solveno.multitimer.model.CommandItem;
import com.solveno.multitimer.model.ListSectionItem;
import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.PanelItem;
import com.solveno.multitimer.model.SimpleHead;
import com.solveno.multitimer.model.TimerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerSettingViewModel extends ViewModel {
    public final LiveData<List<ItemTypes>> drawerItems;
    /**
     * Index of the current panel within the panel section only, not within the full drawer list,
     * which begins with a spacer and a head. It keeps its old value when no panel matches the
     * stored create time.
     */
    public int selectedPanelIndex;
    public final TimerSettings preferenceStorage;
    /**
     * Maps each displayed PanelItem back to its Panel. It is cleared and refilled on every
     * status-list emission, so it holds entries for the latest list only.
     */
    public final HashMap<ItemTypes, Panel> panelByItem = new HashMap();
    public final LiveData<ConsumableEvent<Pair<Integer, Integer>>> scrollEvents;
    public final LiveData<ConsumableEvent<Integer>> commands;
    public final ResourceProvider resourceHandler;
    public final LiveData<List<ItemTypes>> panelItems;
    public final LocalDataStore dataSource;
    /**
     * Backing source for scrollEvents, which is the same object typed as LiveData, so observers
     * cannot set values through it.
     */
    public final MutableLiveData<ConsumableEvent<Pair<Integer, Integer>>> mutableScrollEvents;
    /**
     * Backing source for commands, exposed the same way as the scroll events.
     */
    public final MutableLiveData<ConsumableEvent<Integer>> mutableCommands;

    public DrawerSettingViewModel(LocalDataStore dataSource, ResourceProvider resourceHandler, TimerSettings preferenceStorage) {
        super();
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(resourceHandler, "resourceHandler");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.dataSource = dataSource;
        this.resourceHandler = resourceHandler;
        this.preferenceStorage = preferenceStorage;
        this.preferenceStorage.getSkinType();
        this.mutableScrollEvents = new MutableLiveData();
        this.scrollEvents = this.mutableScrollEvents;
        this.mutableCommands = new MutableLiveData();
        this.commands = this.mutableCommands;
        // Transformations.map reruns this each time the store's status list changes, and only
        // while the result has active observers.
        final var panelItemsLiveData = Transformations.map(this.dataSource.getTimerStatusList(), new Function(){


            @Override
            public Object apply(Object input) {
                List<PanelWithTimerItemList> panels = (List<PanelWithTimerItemList>) input;
                // Clearing first removes panels that are no longer in the new list.
                DrawerSettingViewModel.this.panelByItem.clear();
                var items = new ArrayList<ItemTypes>();
                for (var item : panels) {
                    Panel panel = item.panel;
                    // Number of running timers shown next to the panel name
                    int walkCount = 0;
                    for (TimerItem timerItem : item.timerStateItemList) {
                        if (timerItem.getTimerStateItem().isTimerAlive()) {
                            walkCount++;
                        }
                    }
                    // Example: a panel with three timers, two of them alive, gets the label "2".
                    // With none alive the label is empty rather than "0".
                    String string = walkCount > 0 ? String.valueOf(walkCount) : "";
                    PanelItem panelItem = new PanelItem(panel.getName(), string, panel.getCreateTime());
                    // The same PanelItem object is both the map key and the list element, so later
                    // indexOf lookups by this key find it.
                    DrawerSettingViewModel.this.panelByItem.put(panelItem, panel);
                    items.add(panelItem);
                }
                List<ItemTypes> list = items;
                return list;
            }
        });
        Intrinsics.checkNotNullExpressionValue(panelItemsLiveData, "Transformations.map(data\u2026     }\n        list\n    }");
        this.panelItems = panelItemsLiveData;
        final var drawerItemsLiveData = Transformations.map(this.panelItems, new Function(){


            @Override
            public Object apply(Object input) {
                List<ItemTypes> items = (List<ItemTypes>) input;
                int blankHeight;
                var list = new ArrayList();
                // The first spacer matches the action bar height, so the panel head starts below
                // the bar.
                int n = DrawerSettingViewModel.this.resourceHandler.getDimensionPixelSize(android.R.attr.actionBarSize);
                list.add(new Blank(n));
                var panelTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.panel);
                var addTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.add);
                list.add(new SimpleHead(panelTitle, addTitle, null, 4, null));
                Intrinsics.checkNotNullExpressionValue(items, "it");
                // toMutableList gives the section its own list, so changes to the section leave
                // the list emitted by panelItems untouched.
                var panelSection = CollectionsKt.toMutableList(items);
                list.add(new ListSectionItem(panelSection));
                // Remember the position of the currently selected panel
                for (Map.Entry<ItemTypes, Panel> entry : DrawerSettingViewModel.this.panelByItem.entrySet()) {
                    var key = entry.getKey();
                    // The selected panel is the one whose create time equals the stored
                    // current-panel create time. If none matches, selectedPanelIndex keeps its
                    // previous value.
                    if (entry.getValue().getCreateTime() != DrawerSettingViewModel.this.preferenceStorage.getCurrentPanelCreateTime()) continue;
                    DrawerSettingViewModel.this.selectedPanelIndex = items.indexOf(key);
                    break;
                }
                var commandTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.command);
                // Converts 10 dp to pixels; the int cast drops any fraction.
                blankHeight = (int)UiHelpersKt.dpToPxSystem(10);
                list.add(new Blank(blankHeight));
                list.add(new SimpleHead(commandTitle, null, null, 6, null));
                var stopAllTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.stop_all_timers);
                CommandItem commandItem = new CommandItem(stopAllTitle);
                // The command section holds a single entry, the stop-all command.
                var commandSection = CollectionsKt.mutableListOf(new ItemTypes[]{commandItem});
                list.add(new ListSectionItem(commandSection));
                var otherTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.other);
                blankHeight = (int)UiHelpersKt.dpToPxSystem(40);
                list.add(new Blank(blankHeight));
                list.add(new SimpleHead(otherTitle, null, null, 6, null));
                var settingTitle = DrawerSettingViewModel.this.resourceHandler.getString(R.string.setting);
                // The returned list always has nine entries in this order, whatever the number of
                // panels, because all panels sit inside one ListSectionItem.
                list.add(new CardTitleArrowItem(settingTitle, null, 2, null));
                return list;
            }
        });
        Intrinsics.checkNotNullExpressionValue(drawerItemsLiveData, "Transformations.map(pane\u2026ing))\n\n        list\n    }");
        this.drawerItems = drawerItemsLiveData;
    }
}
