/*
 * Passes the end of an alarm's ringtone playback on to the owning AlarmPlayer's optional
 * onFinished callback.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AlarmPlayer alarmPlayer;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Function0<Unit> onFinished = this.alarmPlayer.onFinished;
        // Schedulers build their players without onFinished, so for them this does nothing.
        if (onFinished != null) {
            onFinished.invoke();
        }
    }

    public MediaCompletionListener(AlarmPlayer alarmPlayer) {
        super();
        this.alarmPlayer = alarmPlayer;
    }
}
