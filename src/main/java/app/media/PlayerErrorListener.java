package app.media;

import android.media.MediaPlayer;

import com.solveno.multitimer.util.alarm.RepeatedMediaPlayer$mMediaPlayer$2;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final RepeatedMediaPlayer$mMediaPlayer$2 player;

    /**
     * Resets the player and reports failure. Returning false makes MediaPlayer also call its
     * completion listener.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        this.player.f.getMediaPlayer().reset();
        RepeatedMediaPlayer.PlaybackCallback callback = this.player.f.callback;
        if (callback != null) {
            callback.onFailed();
        }

        return false;
    }

    public PlayerErrorListener(RepeatedMediaPlayer$mMediaPlayer$2 player) {
        super();
        this.player = player;
    }
}
