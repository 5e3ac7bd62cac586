/*
 * Plays short effects through one shared SoundPool and looped background music through a single
 * MediaPlayer, building asset paths from the current sound pack. loadSettings copies stored values
 * into the public properties. Each setter updates its property, saves it, then adjusts playback.
 * playMusic and stopMusic share musicPlayer, musicDescriptor and currentBed, and currentBed also
 * remembers which bed to resume.
 */
package app.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first

class SoundManager(@ApplicationContext private val context: Context) {
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(8)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * Keyed by pack and effect, so after a pack switch a separate sample is loaded rather than the
     * old one being reused.
     */
    private val sfxIds = mutableMapOf<Pair<SoundPack, SoundEffect>, Int>()
    private var musicPlayer: MediaPlayer? = null
    private var musicDescriptor: AssetFileDescriptor? = null
    private var currentBed: MusicBed? = null

    var soundPack: SoundPack = SoundPack.CASINO; private set
    var musicEnabled: Boolean = true; private set
    var musicVolume: Float = 0.22f; private set

    /**
     * Call this before playback so stored values replace the defaults; a key that is absent leaves
     * the current value unchanged.
     */
    suspend fun loadSettings() {
        val ds = context.dataStore
        val prefs = ds.data.first()
        prefs[AudioSettings.SOUND_PACK]?.let {
            // A stored name that matches no SoundPack falls back to CASINO instead of throwing.
            soundPack = runCatching { SoundPack.valueOf(it) }.getOrDefault(SoundPack.CASINO)
        }
        prefs[AudioSettings.MUSIC_ENABLED]?.let { musicEnabled = it }
        prefs[AudioSettings.MUSIC_VOLUME]?.let { musicVolume = it.coerceIn(0f, 0.35f) }
    }

    fun playSound(effect: SoundEffect, volume: Float) {
        val currentPack = soundPack
        // The quiet pack only plays answer feedback.
        if (currentPack == SoundPack.QUIET && effect != SoundEffect.CORRECT && effect != SoundEffect.WRONG) return
        val key = currentPack to effect
        // A failed open or load yields 0, and 0 is not cached, so no sound plays and the asset is
        // tried again on the next call.
        val soundId = sfxIds[key] ?: runCatching {
            val descriptor = context.assets.openFd("sfx/${soundPack.name.lowercase()}/${effect.name.lowercase()}.ogg")
            val loaded = soundPool.load(descriptor, 1)
            descriptor.close()
            sfxIds[key] = loaded
            loaded
        }.getOrDefault(0)
        if (soundId != 0) soundPool.play(soundId, volume, volume, 1, 0, 1f)
    }

    suspend fun setMusicEnabled(enabled: Boolean) {
        musicEnabled = enabled
        context.dataStore.edit { it[AudioSettings.MUSIC_ENABLED] = enabled }
        // The bed is captured before stopMusic clears currentBed and is then written back, so
        // turning music on later can restart that same bed with force.
        if (!enabled) currentBed.let { stopMusic(); currentBed = it } else currentBed?.let { playMusic(it, force = true) }
    }

    suspend fun setMusicVolume(volume: Float) {
        musicVolume = volume.coerceIn(0f, 0.35f)
        context.dataStore.edit { it[AudioSettings.MUSIC_VOLUME] = musicVolume }
        musicPlayer?.let { player -> runCatching { player.setVolume(musicVolume, musicVolume) } }
    }

    suspend fun setSoundPack(pack: SoundPack) {
        soundPack = pack
        context.dataStore.edit { it[AudioSettings.SOUND_PACK] = pack.name }
        // Restarts the remembered bed so the music comes from the new pack's folder.
        currentBed?.let { playMusic(it, force = true) }
    }

    fun playMusic(bed: MusicBed, force: Boolean) {
        // While music is disabled or the pack is quiet, no player runs, but the bed is recorded so
        // a later settings change can resume it.
        if (!musicEnabled || soundPack == SoundPack.QUIET) { stopMusic(); currentBed = bed; return }
        // force skips this check, which lets the setters reload the same bed after a pack or
        // switch change.
        val sameBedAlreadyPlaying = !force && currentBed == bed && musicPlayer?.isPlaying == true
        if (sameBedAlreadyPlaying) return
        stopMusic()
        runCatching {
            val descriptor = context.assets.openFd("music/${soundPack.name.lowercase()}/${bed.name.lowercase()}.ogg")
            val player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                isLooping = true
                setVolume(musicVolume, musicVolume)
                // Playback starts only when this listener fires after prepareAsync; any playback
                // error stops the music through PlayerErrorListener.
                setOnPreparedListener(PlayerPreparedListener(this))
                setOnErrorListener(PlayerErrorListener(this@SoundManager))
                prepareAsync()
            }
            // These fields are set only if every step above succeeded; after an exception,
            // currentBed stays null because stopMusic cleared it.
            musicDescriptor = descriptor
            musicPlayer = player
            currentBed = bed
        }
    }

    fun stopMusic() {
        musicPlayer?.let { player ->
            runCatching {
                if (player.isPlaying) player.stop()
                player.release()
            }
        }
        musicPlayer = null
        musicDescriptor?.let { d -> runCatching { d.close() } }
        musicDescriptor = null
        // Because this clears currentBed, callers that need to keep the bed must restore it
        // afterwards, as setMusicEnabled and playMusic do.
        currentBed = null
    }
}
