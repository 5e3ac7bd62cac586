/*
 * Runs SoundManager under Robolectric with the PlayingSoundPool shadow, so sound loads get ids and
 * plays are counted. Settings are written through the setters or straight into the app's
 * dataStore, and are read back with loadSettings, often on a fresh manager. Music players are
 * caught through ShadowMediaPlayer's create listener. The play counter lives in a companion object
 * that every test shares, so it is zeroed before each test.
 */
package app.audio

import android.content.ContextWrapper
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Looper
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingSoundPool::class])
class SoundManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resetPlays() {
        PlayingSoundPool.plays = 0
    }

    @Test
    fun packMusicSwitchAndVolumePersistAcrossANewManager() = runBlocking {
        SoundManager(app).apply { setSoundPack(SoundPack.ARCADE); setMusicEnabled(false); setMusicVolume(0.3f) }
        val next = SoundManager(app).apply { loadSettings() }
        assertEquals(SoundPack.ARCADE, next.soundPack)
        assertFalse(next.musicEnabled)
        assertEquals(0.3f, next.musicVolume)
    }

    @Test
    fun musicComesBackWhenReEnabledOrLeavingTheQuietPack() = runBlocking {
        val players = mutableListOf<MediaPlayer>()
        // Registering default media info for every source lets shadow players prepare and start;
        // recording each created player shows how many times music was started anew.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val sound = SoundManager(app)
        sound.playMusic(MusicBed.LOBBY, force = false)
        sound.setMusicEnabled(false)
        sound.setMusicEnabled(true)
        // Idling the main looper runs the queued prepare and start; two players mean re-enabling
        // built a new player rather than resuming the first.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, players.size)
        assertTrue(players.last().isPlaying)
        sound.setSoundPack(SoundPack.QUIET)
        // Switching from QUIET to CASINO creates a third player, so music stopped under the quiet
        // pack and restarts on leaving it.
        sound.setSoundPack(SoundPack.CASINO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, players.size)
        assertTrue(players.last().isPlaying)
    }

    @Test
    fun volumeIsClampedToAtMost035() = runBlocking {
        val sound = SoundManager(app)
        sound.setMusicVolume(0.9f)
        assertEquals(0.35f, sound.musicVolume)
        // Writing 2f straight into the store skips setMusicVolume, so the 0.35 read back shows
        // loadSettings clamps too.
        app.dataStore.edit { it[AudioSettings.MUSIC_VOLUME] = 2f }
        assertEquals(0.35f, SoundManager(app).apply { loadSettings() }.musicVolume)
        sound.setMusicVolume(-1f)
        assertEquals(0f, sound.musicVolume)
    }

    @Test
    fun unknownSavedPackFallsBackToCasino() = runBlocking {
        val sound = SoundManager(app)
        sound.setSoundPack(SoundPack.ARCADE)
        // "DISCO" names no SoundPack, so loading falls back to CASINO, not to the ARCADE set just
        // before.
        app.dataStore.edit { it[AudioSettings.SOUND_PACK] = "DISCO" }
        sound.loadSettings()
        assertEquals(SoundPack.CASINO, sound.soundPack)
    }

    @Test
    fun quietPlaysOnlyCorrectAndWrong() = runBlocking {
        val sound = SoundManager(app)
        sound.setSoundPack(SoundPack.QUIET)
        // Every effect is played once, yet only two reach the pool under QUIET; one more play
        // after switching to CASINO makes three.
        for (effect in SoundEffect.values()) sound.playSound(effect, 1f)
        assertEquals(2, PlayingSoundPool.plays)
        sound.setSoundPack(SoundPack.CASINO)
        sound.playSound(SoundEffect.COIN, 1f)
        assertEquals(3, PlayingSoundPool.plays)
    }

    @Test
    fun effectWithMissingAssetPlaysNothing() {
        // The framework's assets hold no sfx folder.
        val noSfx = object : ContextWrapper(app) { override fun getAssets() = Resources.getSystem().assets }
        // The missing asset must not throw, and the pool sees no play.
        SoundManager(noSfx).playSound(SoundEffect.CORRECT, 1f)
        assertEquals(0, PlayingSoundPool.plays)
    }
}
