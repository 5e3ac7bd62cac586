/*
 * Declares the Preferences DataStore and the three typed keys under which SoundManager saves the
 * sound pack, the music on/off switch and the music volume.
 */
package app.audio

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Property delegate that backs every context.dataStore read and edit with a preferences file named
 * audio_settings.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "audio_settings")

/**
 * SOUND_PACK holds a SoundPack name; MUSIC_VOLUME is clamped to 0..0.35 when read.
 */
object AudioSettings {
    val SOUND_PACK = stringPreferencesKey("sound_pack")
    val MUSIC_ENABLED = booleanPreferencesKey("music_enabled")
    val MUSIC_VOLUME = floatPreferencesKey("music_volume")
}
