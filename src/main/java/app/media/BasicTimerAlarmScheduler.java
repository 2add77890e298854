/*
 * Alarm controller for a timer that uses only the first of its alarm items. Each checkAlarmTime
 * call notifies the listener and starts that item through an AlarmPlayer built with the timer's
 * settings and flashlight. silence stops the item's outputs, while stopAlarm releases the timer's
 * pool player by its creation time.
 */
package app.media;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.util.alarm.VibratorManager;

import app.settings.TimerSettings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BasicTimerAlarmScheduler implements AlarmController {
    public final AlarmListener listener;
    public final FlashlightController flashManager;
    public final MediaPlayPool mediaPlayPool;
    public final AlarmPlayer alarmPlayer;
    public TimerItemWithAlarmItemList timerItemWithAlarmItemList;

    @Override
    public void checkAlarmTime(long value) {
        AlarmListener listener = this.listener;
        if (listener != null) {
            // The value argument is not compared, so every call fires. The alarm list must not be
            // empty, because CollectionsKt.first throws NoSuchElementException on an empty list.
            // The listener hears of the alarm before playback starts.
            listener.onAlarmTriggered(this.getTimerItem(), (AlarmItem)CollectionsKt.first(this.timerItemWithAlarmItemList.getAlarmItems()));
        }

        this.alarmPlayer.startAlarm(this.getTimerItem().getCreateTime(), (AlarmItem)CollectionsKt.first(this.timerItemWithAlarmItemList.getAlarmItems()));
    }

    public final TimerItem getTimerItem() {
        return this.timerItemWithAlarmItemList.getTimerItem();
    }

    @Override
    public void stopAlarm() {
        // Releases the pool player stored under the timer's createTime, the same id startAlarm
        // passed.
        this.mediaPlayPool.releasePlayer(this.getTimerItem().getCreateTime());
    }

    @Override
    public void silence() {
        this.alarmPlayer.stopAlarm();
    }

    /**
     * listener is the only argument not null-checked; a null listener just skips the notification.
     */
    public BasicTimerAlarmScheduler(
            FlashlightController flashManager, MediaPlayPool mediaPlayPool,
            VibratorManager vibratorManager, TimerSettings preferenceStorage, TimerItemWithAlarmItemList
                    timerItemWithAlarmItemList, AlarmListener listener
    ) {
        super();
        Intrinsics.checkNotNullParameter(flashManager, "flashManager");
        Intrinsics.checkNotNullParameter(mediaPlayPool, "mediaPlayPool");
        Intrinsics.checkNotNullParameter(vibratorManager, "vibratorManager");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        Intrinsics.checkNotNullParameter(timerItemWithAlarmItemList, "timerItemWithAlarmItemList");
        this.flashManager = flashManager;
        this.mediaPlayPool = mediaPlayPool;
        this.timerItemWithAlarmItemList = timerItemWithAlarmItemList;
        this.listener = listener;
        // Flag 16 leaves the player without onFinished, so the end of playback triggers nothing
        // here.
        this.alarmPlayer = new AlarmPlayer(vibratorManager, this.mediaPlayPool, preferenceStorage, this.flashManager, null, 16);
    }

    /**
     * Empty, because there is no alarm index here to rewind.
     */
    @Override
    public void reset() {
    }
}
