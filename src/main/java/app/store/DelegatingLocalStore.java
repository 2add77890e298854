/*
 * Wraps another LocalDataStore and forwards each persistence call to it with its arguments
 * unchanged. Suspending reads hand back the delegate's result object as is, so either a finished
 * value or COROUTINE_SUSPENDED reaches the caller; suspending writes let the marker through but
 * replace any finished result with Unit.INSTANCE. The foreground LiveData and the dataFixed flag
 * live in this object, so two wrappers around one delegate keep separate values.
 */
package app.store;

import androidx.lifecycle.LiveData;

import com.solveno.multitimer.huawei.R;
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
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.ranges.LongRange;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards storage calls to the wrapped store. The two flags and the icon list are kept or built here
 * and never reach the delegate.
 */
public final class DelegatingLocalStore implements LocalDataStore {
    /**
     * Set once by the constructor; every forwarded call goes to this same instance.
     */
    public final LocalDataStore delegate;
    /**
     * Starts false. Only setDataFixed changes it, and foregroundFlow keeps its own separate value.
     */
    public boolean dataFixed;
    /**
     * Created in the constructor; getForegroundFlow returns this same object each time, and
     * nothing in this class posts a new value to it.
     */
    public final MutableLiveData<Boolean> foregroundFlow;

    @Override
    public Object canDeletePanel(Panel panel, Continuation<? super Boolean> continuation) {
        // The result is either the Boolean answer or COROUTINE_SUSPENDED, in which case the
        // delegate later resumes the continuation passed in.
        return this.delegate.canDeletePanel(panel, continuation);
    }

    @Override
    public Object clearPanel(long id, Continuation<? super Unit> continuation) {
        // A suspended marker is passed back so the caller suspends. Any other result is replaced
        // with Unit.INSTANCE, dropping what the delegate returned.
        Object clearPanel = this.delegate.clearPanel(id, continuation);
        return clearPanel == CoroutineSingletons.COROUTINE_SUSPENDED ? clearPanel : Unit.INSTANCE;
    }

    @Override
    public Object deletePanel(Panel panel, Continuation<? super Unit> continuation) {
        Object deletePanel = this.delegate.deletePanel(panel, continuation);
        // Same marker check as clearPanel; callers of a delete that finishes without suspending
        // get Unit, whatever object the delegate produced.
        return deletePanel == CoroutineSingletons.COROUTINE_SUSPENDED ? deletePanel : Unit.INSTANCE;
    }

    @Override
    public Object deleteTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation) {
        Object deleteTimerItem = this.delegate.deleteTimerItem(timerItem, continuation);
        return deleteTimerItem == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteTimerItem : Unit.INSTANCE;
    }

    @Override
    public Object updateTimerItems(List<? extends TimerItem> list, Continuation<? super Unit> continuation) {
        Object updateTimerItems = this.delegate.updateTimerItems(list, continuation);
        // The list is passed on untouched; only the returned object goes through the marker check.
        return updateTimerItems == CoroutineSingletons.COROUTINE_SUSPENDED ? updateTimerItems : Unit.INSTANCE;
    }

    @Override
    public Object getAllPanels(Continuation<? super List<Panel>> continuation) {
        // Reads skip the marker check, so a finished List from the delegate is returned as it is.
        return this.delegate.getAllPanels(continuation);
    }

    @Override
    public RingToneItem getDefaultRingTone() {
        // Plain synchronous call; it runs on the caller's thread with no continuation.
        return this.delegate.getDefaultRingTone();
    }

    @Override
    public MutableLiveData<Boolean> getForegroundFlow() {
        // Returns the field, not the delegate's flow, so values the delegate posts to its own flow
        // never show up here.
        return this.foregroundFlow;
    }

    @Override
    public List<IconItem> getIconItems() {
        // Builds a new list of new IconItem objects on each call: IconItem.None first, then
        // eighteen drawable icons, nineteen entries in a fixed order, so a given index means the
        // same icon on every call.
        return CollectionsKt.listOf(IconItem.None, new IconItem(R.drawable.icons_camera), new IconItem(R.drawable.icons_plane), new IconItem(R.drawable.icons_cloud), new IconItem(R.drawable.icons_cup), new IconItem(R.drawable.icons_diamond), new IconItem(R.drawable.icons_fire), new IconItem(R.drawable.icons_food), new IconItem(R.drawable.icons_heart), new IconItem(R.drawable.icons_letter), new IconItem(R.drawable.icons_information), new IconItem(R.drawable.icons_light), new IconItem(R.drawable.ic_music_on), new IconItem(R.drawable.icons_notes), new IconItem(R.drawable.icons_phone), new IconItem(R.drawable.icons_screen), new IconItem(R.drawable.icons_shop), new IconItem(R.drawable.icons_world), new IconItem(R.drawable.icons_television));
    }

    @Override
    public Object getPanelById(Long id, Continuation<? super Panel> continuation) {
        return this.delegate.getPanelById(id, continuation);
    }

    @Override
    public Object getPanelHistory(long panelId, LongRange range, Continuation<? super List<TimerLogDay>> continuation) {
        // Panel id and range go to the delegate unchanged; this class does no filtering by range
        // itself.
        return this.delegate.getPanelHistory(panelId, range, continuation);
    }

    @Override
    public LiveData<List<Panel>> getPanels() {
        // The delegate's own LiveData is returned, so observers attached through the wrapper see
        // its updates directly.
        return this.delegate.getPanels();
    }

    @Override
    public Object getRingToneGroups(Continuation<? super List<RingToneGroup>> continuation) {
        return this.delegate.getRingToneGroups(continuation);
    }

    @Override
    public LiveData<List<PanelWithTimerItemList>> getTimerStatusList() {
        // As with getPanels, the LiveData instance belongs to the delegate.
        return this.delegate.getTimerStatusList();
    }

    @Override
    public Object getTimerItemsByState(TimerState timerState, Continuation<? super List<? extends TimerItem>> continuation) {
        // The TimerState goes to the delegate as is, and the returned object is passed back
        // without copying.
        return this.delegate.getTimerItemsByState(timerState, continuation);
    }

    @Override
    public List<TimerItemWithAlarmItemList> getTimerItemsWithAlarms(long id) {
        // Runs synchronously on the caller's thread, unlike the suspending
        // loadTimerItemsWithAlarms, which takes the same id.
        return this.delegate.getTimerItemsWithAlarms(id);
    }

    @Override
    public Object getTimerLog(long id, Continuation<? super TimerLog> continuation) {
        // Read pass-through; a finished TimerLog, or the marker, comes back unchanged.
        return this.delegate.getTimerLog(id, continuation);
    }

    @Override
    public Object insertTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation) {
        // Same pass-through as clearPanel; a non-suspended result is replaced with Unit.INSTANCE.
        Object insertTimerItemWithAlarms = this.delegate.insertTimerItemWithAlarms(timerItemWithAlarmItemList, continuation);
        return insertTimerItemWithAlarms == CoroutineSingletons.COROUTINE_SUSPENDED ? insertTimerItemWithAlarms : Unit.INSTANCE;
    }

    @Override
    public Object insertTimerLog(TimerLog timerLog, Continuation<? super Unit> continuation) {
        Object insertTimerLog = this.delegate.insertTimerLog(timerLog, continuation);
        return insertTimerLog == CoroutineSingletons.COROUTINE_SUSPENDED ? insertTimerLog : Unit.INSTANCE;
    }

    @Override
    public boolean isDataFixed() {
        // Reads this object's field only; the delegate's flag is never consulted.
        return this.dataFixed;
    }

    @Override
    public Object loadPanel(long id, Continuation<? super Panel> continuation) {
        return this.delegate.loadPanel(id, continuation);
    }

    @Override
    public Object loadTimerItemsWithAlarms(long id, Continuation<? super List<TimerItemWithAlarmItemList>> continuation) {
        return this.delegate.loadTimerItemsWithAlarms(id, continuation);
    }

    @Override
    public Object renamePanel(long id, String name, Continuation<? super Unit> continuation) {
        Object renamePanel = this.delegate.renamePanel(id, name, continuation);
        // The name is forwarded as given; nothing here trims it or checks it for null.
        return renamePanel == CoroutineSingletons.COROUTINE_SUSPENDED ? renamePanel : Unit.INSTANCE;
    }

    @Override
    public Object saveTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation) {
        Object saveTimerItem = this.delegate.saveTimerItem(timerItem, continuation);
        return saveTimerItem == CoroutineSingletons.COROUTINE_SUSPENDED ? saveTimerItem : Unit.INSTANCE;
    }

    @Override
    public void setDataFixed(boolean dataFixed) {
        // Changes only this field; the value held by foregroundFlow is not touched.
        this.dataFixed = dataFixed;
    }

    @Override
    public Object updateSortedPosition(TimerItem timerItem, Continuation<? super Unit> continuation) {
        Object updateSortedPosition = this.delegate.updateSortedPosition(timerItem, continuation);
        // Like the other writes, a finished result from the delegate is dropped and Unit.INSTANCE
        // returned instead.
        return updateSortedPosition == CoroutineSingletons.COROUTINE_SUSPENDED ? updateSortedPosition : Unit.INSTANCE;
    }

    @Override
    public Object updateTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation) {
        Object updateTimerItemWithAlarms = this.delegate.updateTimerItemWithAlarms(timerItemWithAlarmItemList, continuation);
        return updateTimerItemWithAlarms == CoroutineSingletons.COROUTINE_SUSPENDED ? updateTimerItemWithAlarms : Unit.INSTANCE;
    }

    public DelegatingLocalStore(LocalDataStore localDataStore) {
        // Throws NullPointerException naming the parameter local before any field is assigned.
        Intrinsics.checkNotNullParameter(localDataStore, "local");
        this.delegate = localDataStore;
        // The flow starts at FALSE, matching the initial dataFixed field.
        this.foregroundFlow = new MutableLiveData<>(Boolean.FALSE);
    }
}
