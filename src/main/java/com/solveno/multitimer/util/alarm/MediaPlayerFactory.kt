/*
 * Builds a fresh MediaPlayer tied to one RepeatedMediaPlayer. Completion and error events go to
 * listeners that receive this factory. Once the player is prepared, it starts on the main thread
 * and the callback's onRepeat fires.
 */
package com.solveno.multitimer.util.alarm

import android.media.MediaPlayer
import app.media.PlayerErrorListener
import app.media.RepeatCompletionListener
import app.media.RepeatedMediaPlayer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class MediaPlayerFactory(
    private val repeatedMediaPlayer: RepeatedMediaPlayer
) : () -> MediaPlayer? {

    /** The player this factory builds for, under the name the listeners read. */
    @JvmField
    val f: RepeatedMediaPlayer = repeatedMediaPlayer

    override fun invoke(): MediaPlayer {
        return MediaPlayer().apply {
            repeatedMediaPlayer.pauseMillis.toFloat().div(100).let {
                this.setVolume(it, it)
            }
            this.setOnCompletionListener(RepeatCompletionListener(this@MediaPlayerFactory))
            setOnPreparedListener {
                // Dispatchers.Main keeps start() and onRepeat on the main thread. GlobalScope
                // means the job is bound to no lifecycle.
                GlobalScope.launch(Dispatchers.Main) {
                    it.start()
                    repeatedMediaPlayer.callback?.onRepeat()
                }
            }
            setOnErrorListener(PlayerErrorListener(this@MediaPlayerFactory))
        }
    }
}
