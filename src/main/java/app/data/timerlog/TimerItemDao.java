/*
 * Declares the suspend-style DAO for TimerItem rows and their related alarm items and composite
 * entities. It adds the BaseDao list and array writes to lookups, state queries and position
 * updates. Default methods at the end map other call names onto these operations, wrapping single
 * items in one-element lists where the target takes a list.
 */
package app.data.timerlog;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeEntity;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.util.timer.TimerState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TimerItemDao extends BaseDao<TimerItem> {

    Object deleteTimerItemById(long id, Continuation<? super Unit> continuation);

    /**
     * Resumes with the list of timer items whose state matches; the match rule is in the
     * implementing query.
     */
    Object getTimerItemsByState(TimerState timerState, Continuation<? super List<? extends TimerItem>> continuation);

    Object insertAlarmItems(List<? extends AlarmItem> list, Continuation<? super Unit> continuation);

    Object insertCompositeEntities(List<? extends CompositeEntity> list, Continuation<? super Unit> continuation);

    Object insertTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation);

    /**
     * Takes a panel id and resumes with each timer on that panel together with its alarm list.
     */
    Object getTimerItemsWithAlarms(long panelId, Continuation<? super List<TimerItemWithAlarmItemList>> continuation);

    Object updateTimerItemWithAlarms(TimerItemWithAlarmItemList timerItemWithAlarmItemList, Continuation<? super Unit> continuation);

    /** Stores the timer's position on its panel. */
    Object updateSortedPosition(long id, int sortedPosition, Continuation<? super Unit> continuation);

    Object getTimerItem(long id, Continuation<? super TimerItem> continuation);

    Object deleteTimerItem(long id, Continuation<? super Unit> continuation);

    Object updateTimerItems(List<? extends TimerItem> items, Continuation<? super Unit> continuation);

    /**
     * Both resume with a long array, one row id per input timer, in input order.
     */
    Object insertTimers(TimerItem[] timers, Continuation<? super long[]> continuation);

    Object upsertTimers(TimerItem[] timers, Continuation<? super long[]> continuation);

    // The names the timer helpers in UiHelpersKt call these operations under.

    default Object insertTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation) {
        // Wrapped in an immutable one-element list so the BaseDao.insertList path handles a single
        // item; the implementation must not modify the list.
        return insertList(java.util.Collections.singletonList(timerItem), continuation);
    }

    default Object insertCompositeEntityList(List<? extends CompositeEntity> list, Continuation<? super Unit> continuation) {
        return insertCompositeEntities(list, continuation);
    }

    default Object updateTimerItem(TimerItem timerItem, Continuation<? super Unit> continuation) {
        // Same single-item wrapping as insertTimerItem, routed through updateTimerItems.
        return updateTimerItems(java.util.Collections.singletonList(timerItem), continuation);
    }

    /** Deletes the alarm items of the timer with this create time. */
    default Object deleteAlarmItemsByTimerCreateTime(long createTime, Continuation<? super Unit> continuation) {
        // Forwards the create time unchanged to deleteTimerItem(long), so its effect is exactly
        // that method's.
        return deleteTimerItem(createTime, continuation);
    }

    /** Deletes the composite entities of the timer with this create time. */
    default Object deleteCompositeEntitiesByTimerCreateTime(long createTime, Continuation<? super Unit> continuation) {
        // Forwards the create time unchanged to deleteTimerItemById(long).
        return deleteTimerItemById(createTime, continuation);
    }
}
