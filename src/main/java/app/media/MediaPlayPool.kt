/*
 * Keeps one RepeatedMediaPlayer per pid and plays URIs or assets through it at a shared volume,
 * taking alarm audio focus before playback. acquirePlayer creates or reuses the player under a
 * lock; playUri and playAsset set the volume and focus and then start it; releasePlayer drops the
 * player from the map, stops it and frees its MediaPlayer. Audio focus is requested only from
 * Android O, and a player's completion or stop abandons it again.
 */
package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import java.util.HashMap

class MediaPlayPool(val context: Context, var volume: Int) {

    var playing = false
    private val lock = Any()

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val focusListener = FocusChangeListener(this)

    private var focusHeld = false

    /**
     * Built once per pool and shared by all players; because delayed gain is accepted, a request
     * may come back delayed rather than granted, which leaves focusHeld false.
     */
    private val focusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
            setAudioAttributes(
                AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_ALARM)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    build()
                }
            )
            setAcceptsDelayedFocusGain(true)
            setOnAudioFocusChangeListener(focusListener)
            build()
        }
    } else {
        null
    }

    private fun requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                focusHeld = audioManager.requestAudioFocus(it) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
        }
    }

    private val sources = HashMap<RepeatedMediaPlayer, Uri>()

    fun acquirePlayer(pid: Long, repeatTimes: Int): RepeatedMediaPlayer = synchronized(lock) {
        // One player per pid: a cached player only gets the new repeatTimes and keeps its
        // callback. Timers that ring at once call this from several threads, hence the lock.
        players[pid]?.apply {
            this.repeatTimes = repeatTimes
        } ?: run {
            val mediaPlayer = RepeatedMediaPlayer(context, null, repeatTimes, 0L, 0, 24)
            players[pid] = mediaPlayer

            mediaPlayer.callback = object : RepeatedMediaPlayer.PlaybackCallback {
                override fun onCompleted() {
                    // On completion the focus flag clears and, from Android O, the focus request
                    // is abandoned. A stop while playing does the same.
                    focusHeld = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
                    }
                }

                override fun onFailed() {

                }

                override fun onPrepared() {

                }

                override fun onStopped() {
                    onCompleted()
                }

                override fun onRepeat() {

                }

            }

            mediaPlayer
        }
    }

    /**
     * Declared after acquirePlayer but still initialised during construction, before any call can
     * reach it; only touched under lock.
     */
    private val players = HashMap<Long, RepeatedMediaPlayer>()

    fun releasePlayer(pid: Long) {
        // Only the map removal runs under the lock; stopping and releasing happen outside it, and
        // an unknown pid does nothing.
        synchronized(lock) { players.remove(pid) }?.apply {
            stop()
            mediaPlayer.release()
        }
    }

    fun playUri(pid: Long, uri: Uri, repeatTimes: Int) = acquirePlayer(pid, repeatTimes).also {
        it.pauseMillis = volume
        // Volume is divided by 100 for both channels: 40 gives 0.4f and 100 gives 1.0f.
        val playVolume = volume.toFloat() / 100.toFloat()
        it.mediaPlayer.setVolume(playVolume, playVolume)
        // Focus is requested before play starts; below Android O this call does nothing.
        requestFocus()
        it.play(uri)
    }

    fun playAsset(pid: Long, path: String, repeatTimes: Int): RepeatedMediaPlayer = acquirePlayer(pid, repeatTimes).also {
        it.pauseMillis = volume
        val playVolume = volume.toFloat() / 100.toFloat()
        it.mediaPlayer.setVolume(playVolume, playVolume)
        requestFocus()
        it.playAsset(path)
    }
}
