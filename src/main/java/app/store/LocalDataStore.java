/*
 * Declares storage for panels, timer items with their alarms, timer logs, ring tones and icons,
 * plus two pieces of app state: a foreground LiveData and a dataFixed flag. Methods taking a
 * Continuation are Kotlin suspend functions seen from Java; each returns its result or
 * COROUTINE_SUSPENDED, and in the latter case the result arrives later through the continuation.
 * getPanels and getTimerStatusList return LiveData for observation, while getDefaultRingTone,
 * getIconItems and getTimerItemsWithAlarms answer synchronously.
 */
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.LongRange;

import androidx.lifecycle.MutableLiveData;

public interface LocalDataStore {
    Object canDeletePanel(Panel panel, Continuation<? super Boolean> continuation);

    /**
     * Unit-returning suspend writes such as this one give Unit.INSTANCE when they finish without
     * suspending.
     */
    Object clearPanel(long id, Continuation<? super Unit> continuation);

    Object deletePanel(Panel panel, Continuation<? super Unit> continuation);

    Object deleteTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation);

    Object updateTimerItems(List<? extends TimerItem> list, Continuation<? super Unit> continuation);

    Object getAllPanels(Continuation<? super List<Panel>> continuation);

    RingToneItem getDefaultRingTone();

    /**
     * Whether the app is in sight: true from the activity's start to its stop.
     */
    MutableLiveData<Boolean> getForegroundFlow();

    List<IconItem> getIconItems();

    /**
     * Unlike loadPanel, the id here is a boxed Long.
     */
    Object getPanelById(Long id, Continuation<? super Panel> continuation);

    /**
     * Takes a LongRange and yields TimerLogDay entries for the given panel.
     */
    Object getPanelHistory(long panelId, LongRange range, Continuation<? super List<TimerLogDay>> continuation);

    LiveData<List<Panel>> getPanels();

    Object getRingToneGroups(Continuation<? super List<RingToneGroup>> continuation);

    LiveData<List<PanelWithTimerItemList>> getTimerStatusList();

    Object getTimerItemsByState(TimerState timerState, Continuation<? super List<? extends TimerItem>> continuation);

    /**
     * The only timer-item query without a Continuation, so an implementation answers it on the
     * calling thread.
     */
    List<TimerItemWithAlarmItemList> getTimerItemsWithAlarms(long id);

    Object getTimerLog(long id, Continuation<? super TimerLog> continuation);

    Object insertTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation);

    Object insertTimerLog(TimerLog timerLog, Continuation<? super Unit> continuation);

    /**
     * Whether the stored timers were checked after the start, so that the check runs once.
     */
    boolean isDataFixed();

    Object loadPanel(long id, Continuation<? super Panel> continuation);

    Object loadTimerItemsWithAlarms(long id, Continuation<? super List<TimerItemWithAlarmItemList>> continuation);

    Object renamePanel(long id, String name, Continuation<? super Unit> continuation);

    Object saveTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation);

    /**
     * Counterpart of isDataFixed; in DelegatingLocalStore it sets a plain field that isDataFixed
     * then returns.
     */
    void setDataFixed(boolean dataFixed);

    Object updateSortedPosition(TimerItem timerItem, Continuation<? super Unit> continuation);

    Object updateTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation);
}
