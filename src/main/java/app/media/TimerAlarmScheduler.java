/*
 * Fires a timer's alarm items in order of target value as the timer reports values to
 * checkAlarmTime. The items are sorted once in the constructor, and alarmIndex marks the next one
 * pending. When a reported value equals that item's target, the previous alarm is stopped, the
 * listener is told and the AlarmPlayer starts the item. reset rewinds the index so the items can
 * fire again; silence stops the current outputs and stopAlarm releases the timer's pool player.
 */
package app.media;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.util.alarm.VibratorManager;

import app.settings.TimerSettings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimerAlarmScheduler implements AlarmController {

    public final FlashlightController flashManager;
    public final MediaPlayPool mediaPlayPool;
    public final AlarmListener listener;
    public TimerItemWithAlarmItemList timerItemWithAlarmItemList;
    public final AlarmPlayer alarmPlayer;
    /**
     * Sorted ascending by target value and fixed after construction.
     */
    public List<? extends AlarmItem> alarmItems;
    /**
     * Index of the next item to fire; it can pass the last index, after which nothing fires until
     * reset.
     */
    public int alarmIndex;

    @Override
    public void checkAlarmTime(long value) {
        // Only the item at alarmIndex is compared, and only for equality. For example, with
        // targets 10 and 30, value 10 fires the first, 20 does nothing, 30 fires the second, and
        // later values do nothing.
        if (!this.alarmItems.isEmpty() && this.alarmIndex <= CollectionsKt.getLastIndex(this.alarmItems)) {
            AlarmItem alarmItem = (AlarmItem)this.alarmItems.get(this.alarmIndex);
            if (alarmItem.getTargetValue() == value) {
                // Stops the previous item's outputs before the next one starts, so the two do not
                // overlap.
                this.alarmPlayer.stopAlarm();
                ++this.alarmIndex;
                AlarmListener listener = this.listener;
                if (listener != null) {
                    listener.onAlarmTriggered(this.getTimerItem(), alarmItem);
                }

                this.alarmPlayer.startAlarm(this.getTimerItem().getCreateTime(), alarmItem);
            }
        }
    }

    public final TimerItem getTimerItem() {
        return this.timerItemWithAlarmItemList.getTimerItem();
    }

    @Override
    public void stopAlarm() {
        this.mediaPlayPool.releasePlayer(this.getTimerItem().getCreateTime());
    }

    @Override
    public void silence() {
        this.alarmPlayer.stopAlarm();
    }

    @Override
    public void reset() {
        this.alarmIndex = 0;
    }

    public TimerAlarmScheduler(
            FlashlightController flashManager, MediaPlayPool mediaPlayPool,
            VibratorManager vibratorManager, TimerItemWithAlarmItemList
                    timerItemWithAlarmItemList, TimerSettings preferenceStorage, AlarmListener listener
    ) {
        super();
        Intrinsics.checkNotNullParameter(flashManager, "flashManager");
        Intrinsics.checkNotNullParameter(mediaPlayPool, "mediaPlayPool");
        Intrinsics.checkNotNullParameter(vibratorManager, "vibratorManager");
        Intrinsics.checkNotNullParameter(timerItemWithAlarmItemList, "timerItemWithAlarmItemList");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.flashManager = flashManager;
        this.mediaPlayPool = mediaPlayPool;
        this.listener = listener;
        this.alarmItems = timerItemWithAlarmItemList.getAlarmItems();
        this.alarmItems = CollectionsKt.sortedWith(timerItemWithAlarmItemList.getAlarmItems(), new AlarmTargetComparator<AlarmItem>());
        this.timerItemWithAlarmItemList = timerItemWithAlarmItemList;
        // Flag 16 leaves the player without onFinished.
        this.alarmPlayer = new AlarmPlayer(vibratorManager, this.mediaPlayPool, preferenceStorage, this.flashManager, null, 16);
    }

}
