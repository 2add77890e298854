/*
 * Starts and stops the outputs of one alarm item: a ringtone from a MediaPlayPool player, the
 * vibrator and the flashlight blinker. startAlarm picks the main output by the item's alarm type.
 * It then adds vibration and flashing when the optional TimerSettings enable them. stopAlarm
 * undoes the same steps for the item remembered by the last startAlarm. The ringtone player gets a
 * MediaCompletionListener, so when its playback ends the optional onFinished callback runs; the
 * preview constructor relies on this.
 */
package app.media;

import android.net.Uri;

import app.settings.TimerSettings;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.AlarmType;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.util.alarm.VibratorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmPlayer {
    /**
     * Item from the last startAlarm; stopAlarm reads its type to know what to stop, and does
     * nothing while it is null.
     */
    public AlarmItem alarmItem;
    /**
     * Player the pool returned for the last ringtone; it stays set after stopAlarm.
     */
    public RepeatedMediaPlayer mediaPlayer;
    public final VibratorManager vibratorManager;
    public final MediaPlayPool mediaPlayPool;
    public final TimerSettings preferenceStorage;
    public final FlashlightController flashManager;
    /**
     * Run when ringtone playback finishes, through MediaCompletionListener; it is null when no one
     * needs to know.
     */
    public final Function0<Unit> onFinished;

    /**
     * createTime is passed to the pool as the player id, and the schedulers later release the
     * player by the same value.
     */
    public final void startAlarm(long createTime, AlarmItem alarmItem) {
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");
        this.alarmItem = alarmItem;
        // Ordinal 0 plays a ringtone and ordinal 1 drives the vibrator; any other type gets only
        // the settings-driven extras below.
        int alarmType = alarmItem.getAlarmType().ordinal();
        if (alarmType != 0) {
            if (alarmType == 1) {
                this.vibratorManager.setRepeatCount(alarmItem.getRepeatTimes());
                this.vibratorManager.startWave();
            }
        } else {
            RingToneItem ringToneItem = alarmItem.getRingToneItem();
            // A missing ringtone item means no sound is played.
            if (ringToneItem != null) {
                int repeatTimes = alarmItem.getRepeatTimes();
                // Path type ordinal 0 is an asset path and ordinal 1 a Uri; a null Uri also plays
                // nothing.
                int pathType = ringToneItem.getPathType().ordinal();
                RepeatedMediaPlayer player;
                if (pathType != 0) {
                    if (pathType == 1) {
                        Uri uri = ringToneItem.getUri();
                        if (uri != null) {
                            player = this.mediaPlayPool.playUri(createTime, uri, repeatTimes);
                            // Attaching this listener makes the end of playback call onFinished.
                            player.completionListener = new MediaCompletionListener(this);
                            this.mediaPlayer = player;
                        }
                    }
                } else {
                    player = this.mediaPlayPool.playAsset(createTime, ringToneItem.getPath(), repeatTimes);
                    player.completionListener = new MediaCompletionListener(this);
                    this.mediaPlayer = player;
                }
            }
        }

        TimerSettings settings = this.preferenceStorage;
        // Extra vibration follows the vibrate setting, but not for the vibrate type, whose
        // vibrator was already started above.
        if (settings != null && settings.getVibrateEnabled() && alarmItem.getAlarmType() != AlarmType.VIBRATE) {
            this.vibratorManager.setRepeatCount(alarmItem.getRepeatTimes());
            this.vibratorManager.startWave();
        }

        settings = this.preferenceStorage;
        if (settings != null && settings.getLedSignalEnabled()) {
            RepeatingAlarmTimer flashlight = this.flashManager;
            if (flashlight != null) {
                // The repeat count must be set before startRepeating, because
                // RepeatHandlerCallback reads it when message 1 arrives a second later.
                flashlight.repeatTimes = alarmItem.getRepeatTimes();
            }

            flashlight = this.flashManager;
            if (flashlight != null) {
                flashlight.startRepeating();
            }
        }

    }

    public final void stopAlarm() {
        AlarmItem current = this.alarmItem;
        // Nothing is stopped before the first startAlarm; alarmItem is not cleared here, so a
        // later call repeats the same stops.
        if (current != null) {
            AlarmType alarmType = current.getAlarmType();
            if (alarmType != null) {
                int ordinal = alarmType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        this.vibratorManager.cancel();
                    }
                } else {
                    RepeatedMediaPlayer player = this.mediaPlayer;
                    if (player != null) {
                        player.stop();
                    }
                }

                TimerSettings settings = this.preferenceStorage;
                // Cancels the settings-driven vibration; for the vibrate type this is a second
                // cancel.
                if (settings != null && settings.getVibrateEnabled()) {
                    this.vibratorManager.cancel();
                }

                settings = this.preferenceStorage;
                if (settings != null && settings.getLedSignalEnabled()) {
                    RepeatingAlarmTimer flashlight = this.flashManager;
                    if (flashlight != null) {
                        flashlight.stopRepeating();
                    }
                }
            }
        }

    }

    /**
     * Bits in defaults null out optional arguments: 4 drops preferenceStorage, 8 drops
     * flashManager and 16 drops onFinished. For example, 16, as the schedulers pass it, keeps
     * settings and flashlight but no callback.
     */
    public AlarmPlayer(VibratorManager vibratorManager, MediaPlayPool mediaPlayPool, TimerSettings preferenceStorage, FlashlightController flashManager, Function0<Unit> onFinished, int defaults) {
        super();
        Intrinsics.checkNotNullParameter(vibratorManager, "vibratorManager");
        Intrinsics.checkNotNullParameter(mediaPlayPool, "mediaPlayPool");
        Function0<Unit> finishedCallback;
        FlashlightController flashlight;
        if ((defaults & 4) != 0) {
            preferenceStorage = null;
        }

        if ((defaults & 8) != 0) {
            flashlight = null;
        } else {
            flashlight = flashManager;
        }

        if ((defaults & 16) != 0) {
            finishedCallback = null;
        } else {
            finishedCallback = onFinished;
        }

        this.vibratorManager = vibratorManager;
        this.mediaPlayPool = mediaPlayPool;
        this.preferenceStorage = preferenceStorage;
        this.flashManager = flashlight;
        this.onFinished = finishedCallback;
    }

    /** Without onFinished. */
    public AlarmPlayer(VibratorManager vibratorManager, MediaPlayPool mediaPlayPool, TimerSettings preferenceStorage, FlashlightController flashManager) {
        this(vibratorManager, mediaPlayPool, preferenceStorage, flashManager, null, 0);
    }

    /** A preview player: no settings-driven extras, onFinished runs when the sound has finished. */
    public AlarmPlayer(VibratorManager vibratorManager, MediaPlayPool mediaPlayPool, Function0<Unit> onFinished) {
        this(vibratorManager, mediaPlayPool, null, null, onFinished, 0);
    }

    /** Plays an alarm item for preview, under the preview player id 0. */
    public final void play(AlarmItem alarmItem) {
        startAlarm(0L, alarmItem);
    }

    public final void stop() {
        stopAlarm();
    }
}
