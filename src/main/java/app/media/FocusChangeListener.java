package app.media;

import android.media.AudioManager;

/**
 * Listens for audio focus changes of the alarm sounds and keeps MediaPlayPool.playing in step:
 * true while the pool holds the focus, false once another app takes it.
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MediaPlayPool pool;

    public FocusChangeListener(MediaPlayPool pool) {
        this.pool = pool;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        pool.setPlaying(focusChange == AudioManager.AUDIOFOCUS_GAIN);
    }
}
