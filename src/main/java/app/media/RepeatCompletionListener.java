/*
 * Decides what happens each time a repeated sound finishes playing.
 */
package app.media;

import android.media.MediaPlayer;

import com.solveno.multitimer.util.alarm.MediaPlayerFactory;

public final class RepeatCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerFactory player;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int repeatTimes = this.player.f.repeatTimes;
        // A negative repeat count replays at once; the first completion queues message 3, which
        // stops the player after timeoutMillis.
        if (repeatTimes < 0) {
            if (!this.player.f.stopScheduled) {
                this.player.f.stopScheduled = true;
                this.player.f.handler.sendEmptyMessageDelayed(3, this.player.f.timeoutMillis);
            }

            this.player.f.getMediaPlayer().start();
        } else if (this.player.f.loopCount < repeatTimes) {
            this.player.f.handler.sendEmptyMessageDelayed(1, this.player.f.delayMillis);
            ++this.player.f.loopCount;
        } else {
            this.player.f.onPlaybackFinished();
        }
    }

    public RepeatCompletionListener(MediaPlayerFactory player) {
        super();
        this.player = player;
    }
}
