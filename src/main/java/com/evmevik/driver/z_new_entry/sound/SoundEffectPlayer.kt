/*
 * Plays one raw sound resource, optionally looping and with a repeating vibration, and ignores
 * play() while the current clip is still playing. Otherwise play() calls stop() first, which
 * releases the old player and cancels vibration, then builds a fresh MediaPlayer. Both methods
 * lock the same instance.
 */
package com.evmevik.driver.z_new_entry.sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator

import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.reportException

/**
 * 播放单个声音资源, 可选循环与振动: start-stop实现了去重, 正在播放时再次调用play不会重复播放
 */
internal class SoundEffectPlayer(private val resId: Int, private val vibrate: Boolean, private val repeate: Boolean) {

    private var player: MediaPlayer? = null

    private var vibrator: Vibrator? = null

    companion object {

        /**
         * Off for 300 ms, then on for 500 ms; the repeat index 0 passed to vibrate() loops this
         * pattern until cancel() is called.
         */
        private val VIBRATION_PATTERN = longArrayOf(300, 500)

    }

    @Synchronized
    fun play() {

        if (player?.isPlaying == true) return

        stop()

        try {
            player = MediaPlayer.create(DriverApplication.getApplication(), resId).apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                isLooping = repeate
                start()
            }

            // This runs after start(), so an exception while creating the player skips the
            // vibration.
            if (vibrate && vibrator == null) {
                val vibrator = DriverApplication.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VIBRATION_PATTERN, 0)
                this.vibrator = vibrator
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    @Synchronized
    fun stop() {
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            // do nothing.
        }

        vibrator?.cancel()
        vibrator = null
    }

}
