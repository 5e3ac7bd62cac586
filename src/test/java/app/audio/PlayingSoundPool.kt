package app.audio

import android.media.SoundPool
import java.io.FileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

/**
 * Robolectric leaves SoundPool's native load from a file descriptor out (it answers 0, a failed
 * load): this shadow gives each load an id, as the platform does, and counts the plays.
 */
@Implements(SoundPool::class)
class PlayingSoundPool : ShadowSoundPool() {
    @Implementation
    protected fun _load(fd: FileDescriptor, offset: Long, length: Long, priority: Int): Int = ++loads

    @Implementation
    override fun _play(soundID: Int, leftVolume: Float, rightVolume: Float, priority: Int, loop: Int, rate: Float): Int {
        plays++
        return super._play(soundID, leftVolume, rightVolume, priority, loop, rate)
    }

    companion object {
        var loads = 0
        var plays = 0
    }
}
