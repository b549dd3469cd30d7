/*
 * Plays one alert tone for order-gathering sound events. The create method builds an instance and
 * loads the raw tone, playSound starts it, and release frees it.
 */
package org.zalvelix.smartbc.manager

import android.content.Context
import android.media.MediaPlayer
import org.zalvelix.common.model.sales.GatherOrderInfo
import org.zalvelix.common.utils.Log
import ru.sbcs.prodom.R

class ExceptionMediaPlayer {
    private var exceptionMediaPlayer: MediaPlayer? = null

    internal fun createPlayers(context: Context) {
        // MediaPlayer.create returns null if loading fails, which leaves playSound silent.
        exceptionMediaPlayer = MediaPlayer.create(context, R.raw.exception_tone)
    }

    fun playSound(type: GatherOrderInfo.SoundType) {
        try {
            when (type) {
                // EXCEPTION and CRITICAL play the same tone, and any error from start is logged,
                // not thrown.
                GatherOrderInfo.SoundType.EXCEPTION -> playException()
                GatherOrderInfo.SoundType.CRITICAL -> playException()
            }
        } catch (e: Exception) {
            Log.ec(e)
        }

    }
    private fun playException() {
        exceptionMediaPlayer?.start()
    }
    fun release() {
        exceptionMediaPlayer?.let {
            it.release()
            // Clearing the field makes later playSound and release calls do nothing.
            exceptionMediaPlayer = null
        }
    }
    companion object {
        @JvmStatic
        fun create(context: Context): ExceptionMediaPlayer {
            ExceptionMediaPlayer().apply {
                createPlayers(context)
                return this
            }
        }
    }
}
