/*
 * Starts the given player once its asynchronous preparation completes, and ignores the callback
 * argument.
 */
package app.audio

import android.media.MediaPlayer

class PlayerPreparedListener(private val player: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(p0: MediaPlayer?) { player.start() }
}
