/*
 * Captures a sound pack, the music on flag, the volume and three callbacks. When invoked with a
 * composer, it renders UiHelpers.SoundSection with exactly those values.
 */
package app.session

import D0.ValueCallback
import N.ComposeRuntime
import N.Composer
import app.audio.SoundPack
import app.ui.shared.UiHelpers

class MusicSettingsContent(
    private val pack: SoundPack,
    private val musicOn: Boolean,
    private val volume: Float,
    private val onPack: ValueCallback,
    private val onMusicEnabled: ValueCallback,
    private val onMusicVolume: ValueCallback,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * p2 is not used; the changedFlags captured at construction, with bit 1 set, are passed
     * through updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        UiHelpers.SoundSection(
            pack,
            musicOn,
            volume,
            onPack,
            onMusicEnabled,
            onMusicVolume,
            p1,
            ComposeRuntime.updateChangedFlags(changedFlags or 1)
        )
    }
}
