/*
 * On a MediaPlayer error, resets the player and reports onFailed to its playback callback, if one
 * is set.
 */
package app.media;

import android.media.MediaPlayer;

import com.solveno.multitimer.util.alarm.MediaPlayerFactory;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayerFactory player;

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // reset returns the MediaPlayer to its idle state, so a new data source can be set.
        this.player.f.getMediaPlayer().reset();
        RepeatedMediaPlayer.PlaybackCallback callback = this.player.f.callback;
        if (callback != null) {
            callback.onFailed();
        }

        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }

    public PlayerErrorListener(MediaPlayerFactory player) {
        super();
        this.player = player;
    }
}
