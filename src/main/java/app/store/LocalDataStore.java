package app.store;

import androidx.lifecycle.LiveData;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.RingToneGroup;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.model.TimerLog;
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.util.timer.TimerState;

import app.timer.factory.PanelWithTimerItemList;
import app.ui.timerlog.TimerLogDay;

import java.util.List;

import t.p.s_2;

/**
 * Methods that take a continuation return either their result or a suspended marker. Methods
 * without one return their value directly.
 */
public interface LocalDataStore {
    Object canDeletePanel(Panel panel, w.e.c<? super Boolean> continuation);

    Object clearPanel(long id, w.e.c<? super w.c> continuation);

    Object deletePanel(Panel panel, w.e.c<? super w.c> continuation);

    Object deleteTimerItem(TimerItem timerItem, w.e.c<? super w.c> continuation);

    Object deleteTimerItems(List<? extends TimerItem> list, w.e.c<? super w.c> continuation);

    Object getAllPanels(w.e.c<? super List<Panel>> continuation);

    RingToneItem getDefaultRingTone();

    /**
     * Edit mode is exposed both as this flow and as the isEditMode flag; implementations may keep
     * them separately.
     */
    s_2<Boolean> getEditModeFlow();

    List<IconItem> getIconItems();

    Object getPanelById(Long id, w.e.c<? super Panel> continuation);

    Object getPanelHistory(long panelId, w.j.f range, w.e.c<? super List<TimerLogDay>> continuation);

    LiveData<List<Panel>> getPanels();

    Object getRingToneGroups(w.e.c<? super List<RingToneGroup>> continuation);

    LiveData<List<PanelWithTimerItemList>> getTimerStatusList();

    Object getTimerItemsByState(TimerState timerState, w.e.c<? super List<? extends TimerItem>> continuation);

    /**
     * Unlike loadTimerItemsWithAlarms, this takes no continuation and returns the list directly to
     * the caller.
     */
    List<TimerItemWithAlarmItemList> getTimerItemsWithAlarms(long id);

    Object getTimerLog(long id, w.e.c<? super TimerLog> continuation);

    Object insertTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, w.e.c<? super w.c> continuation);

    Object insertTimerLog(TimerLog timerLog, w.e.c<? super w.c> continuation);

    /**
     * Read and written through setEditMode, independently of getEditModeFlow.
     */
    boolean isEditMode();

    Object loadPanel(long id, w.e.c<? super Panel> continuation);

    Object loadTimerItemsWithAlarms(long id, w.e.c<? super List<TimerItemWithAlarmItemList>> continuation);

    Object renamePanel(long id, String name, w.e.c<? super w.c> continuation);

    Object saveTimerItem(TimerItem timerItem, w.e.c<? super w.c> continuation);

    void setEditMode(boolean editMode);

    Object updateTimerItem(TimerItem timerItem, w.e.c<? super w.c> continuation);

    Object updateTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, w.e.c<? super w.c> continuation);
}
