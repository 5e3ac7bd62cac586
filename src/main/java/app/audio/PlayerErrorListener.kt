/*
 * Reacts to a MediaPlayer error by stopping SoundManager's music and returning true, which marks
 * the error as handled.
 */
package app.audio

import android.media.MediaPlayer

class PlayerErrorListener(private val manager: SoundManager) : MediaPlayer.OnErrorListener {
    override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean { manager.stopMusic(); return true }
}
