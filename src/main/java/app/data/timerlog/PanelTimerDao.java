/*
 * Declares panel-level suspend operations that span panels, timer items, alarm items and composite
 * entities, plus a LiveData feed of panels with their timers. Two default methods give other names
 * to existing operations and forward to them unchanged.
 */
package app.data.timerlog;

import androidx.lifecycle.LiveData;

import app.timer.factory.PanelWithTimerItemList;
import app.timer.factory.PanelWithTimerItemWithAlarmItemList;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeEntity;
import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PanelTimerDao {
    Object insertAlarmItems(List<? extends AlarmItem> list, Continuation<? super Unit> continuation);

    Object insertCompositeEntities(List<? extends CompositeEntity> list, Continuation<? super Unit> continuation);

    /**
     * Unlike PanelDao.insertPanel, this one resumes with Unit, not a row id.
     */
    Object insertPanel(Panel panel, Continuation<? super Unit> continuation);

    Object insertPanelWithTimers(PanelWithTimerItemWithAlarmItemList panelWithTimerItemWithAlarmItemList, Continuation<? super Unit> continuation);

    Object insertTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation);

    /**
     * Overloads deletePanel(Panel) by key; the long is the panel's identifying value.
     */
    Object deletePanel(long id, Continuation<? super Unit> continuation);

    /**
     * Returns LiveData directly rather than taking a Continuation, so observers are notified when
     * the value changes.
     */
    LiveData<List<PanelWithTimerItemList>> getPanelsLive();

    /** Deletes the panel row. */
    Object deletePanel(Panel panel, Continuation<? super Unit> continuation);

    // The names the panel helpers in UiHelpersKt call these operations under.

    default Object insertCompositeEntityList(List<? extends CompositeEntity> list, Continuation<? super Unit> continuation) {
        // A plain alias: same list, same continuation, same result as insertCompositeEntities.
        return insertCompositeEntities(list, continuation);
    }

    /** Deletes the timers of the panel with this create time. */
    default Object deleteTimerItemsByPanelCreateTime(long panelCreateTime, Continuation<? super Unit> continuation) {
        // Forwards the create time straight to deletePanel(long); whatever that does is exactly
        // what this call does.
        return deletePanel(panelCreateTime, continuation);
    }
}
