/*
 * Wraps one lazily created MediaPlayer that plays a sound from a Uri or an asset and can repeat
 * it. Repeats run through handler messages on the main looper: message 1 restarts playback and
 * message 3 ends an endless loop after timeoutMillis. stop clears the repeat state and the queued
 * messages. Every stop or finish path ends with reset, so the MediaPlayer can take a new source.
 * Progress is reported to the optional PlaybackCallback.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.util.alarm.MediaPlayerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RepeatedMediaPlayer {
    /**
     * Five minutes, the limit on an endless loop (negative repeatTimes) before message 3 stops it.
     */
    public final long timeoutMillis;
    public final Handler handler;
    /**
     * MediaPlayerFactory creates the player on the first getMediaPlayer call.
     */
    public final Lazy mediaPlayer$delegate;
    public RepeatedMediaPlayer.PlaybackCallback callback;
    public final Context context;
    public Uri uri;
    /**
     * Negative loops until timeoutMillis, 0 plays once, and n plays the sound n + 1 times.
     */
    public int repeatTimes;
    /**
     * Restarts done so far; stop and onPlaybackFinished set it back to zero.
     */
    public int loopCount;
    /**
     * Gap before each counted restart.
     */
    public long delayMillis;
    public int pauseMillis;
    /**
     * Set once the timeout message is queued, so an endless loop queues it only once.
     */
    public boolean stopScheduled;
    /**
     * Not the MediaPlayer's own listener: onPlaybackFinished calls it by hand, passing the
     * MediaPlayer.
     */
    public MediaPlayer.OnCompletionListener completionListener;

    public final MediaPlayer getMediaPlayer() {
        return (MediaPlayer) this.mediaPlayer$delegate.getValue();
    }

    public final void play(Uri newUri) {
        Intrinsics.checkNotNullParameter(newUri, "new");
        this.uri = newUri;

        try {
            MediaPlayer player = this.getMediaPlayer();
            Context context = this.context;
            Uri currentUri = this.uri;
            Intrinsics.checkNotNull(currentUri);
            player.setDataSource(context, currentUri);
            // prepareAsync returns at once while preparation goes on in the background.
            this.getMediaPlayer().prepareAsync();
            PlaybackCallback callback = this.callback;
            if (callback != null) {
                callback.onPrepared();
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure resets the MediaPlayer to its idle state, so a later play can set a new
            // source.
            this.getMediaPlayer().reset();

        }

    }

    public final void playAsset(String assetPath) {
        Intrinsics.checkNotNullParameter(assetPath, "assetPath");

        try {
            AssetFileDescriptor afd = this.context.getAssets().openFd(assetPath);
            Intrinsics.checkNotNullExpressionValue(afd, "context.assets.openFd(assetPath)");
            try {
                // Offset and length pick the asset's bytes inside the APK's file descriptor;
                // closing the descriptor right after setDataSource is allowed.
                this.getMediaPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            this.getMediaPlayer().prepareAsync();
            PlaybackCallback callback = this.callback;
            if (callback != null) {
                callback.onPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.getMediaPlayer().reset();
        }

    }

    public final void stop() {
        // Clearing the counters and queued messages 1, 2 and 3 keeps a pending restart or timeout
        // from firing after the stop.
        this.stopScheduled = false;
        this.loopCount = 0;
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);

        try {
            // isPlaying can throw in an error state; the exception is logged and reset still runs.
            if (this.getMediaPlayer().isPlaying()) {
                this.getMediaPlayer().stop();
                PlaybackCallback callback = this.callback;
                if (callback != null) {
                    callback.onStopped();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // reset always runs, leaving the player idle for the next source.
        this.getMediaPlayer().reset();
    }

    public final void onPlaybackFinished() {
        PlaybackCallback callback = this.callback;
        if (callback != null) {
            // The callback is told first, then completionListener runs, which for AlarmPlayer
            // calls its onFinished; after that the loop count and the player are cleared.
            callback.onCompleted();
        }

        MediaPlayer.OnCompletionListener listener = this.completionListener;
        if (listener != null) {
            listener.onCompletion(this.getMediaPlayer());
        }
        this.loopCount = 0;

        this.getMediaPlayer().reset();
    }

    public RepeatedMediaPlayer(
            Context context, Uri uri, int repeatTimes, long delayMillis, int pauseMillis, int
                    defaults
    ) {
        super();
        long delay;
        // Bits in defaults replace arguments: 2 nulls uri, 4 sets repeatTimes to 0, 8 sets the
        // delay to one minute and 16 sets pauseMillis to 50. For example, 12 gives a single play
        // with a one-minute delay.
        if ((defaults & 8) != 0) {
            delay = UiHelpersKt.minutesToMillis(1);
        } else {
            delay = delayMillis;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.uri = (defaults & 2) != 0 ? null : uri;
        this.repeatTimes = (defaults & 4) != 0 ? 0 : repeatTimes;
        this.delayMillis = delay;
        this.pauseMillis = (defaults & 16) != 0 ? 50 : pauseMillis;
        this.timeoutMillis = UiHelpersKt.minutesToMillis(5);
        // The handler is on the main looper, so repeat messages run on the UI thread whichever
        // thread queued them.
        this.handler = new Handler(Looper.getMainLooper(), new PlayerMessageHandler(this));
        this.mediaPlayer$delegate = LazyKt.lazy(new MediaPlayerFactory(this));
    }

    /** Plays the asset at assetPath, e.g. a background music track. */
    public final void changeRingtoneAndPlay(String assetPath) {
        // reset comes first, because setDataSource needs the idle state when a sound is already
        // loaded.
        this.getMediaPlayer().reset();
        playAsset(assetPath);
    }

    public interface PlaybackCallback {
        void onCompleted();

        void onFailed();

        void onStopped();

        void onRepeat();

        void onPrepared();
    }
}
