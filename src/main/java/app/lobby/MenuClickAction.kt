/*
 * Click handler chosen by an integer code: 0, 1 and 2 write false into the shared state to close
 * the menu, then report CASINO, ARCADE or QUIET. Any other code expects the state to hold a String
 * and passes it on without closing anything.
 */
package app.lobby

import androidx.compose.runtime.MutableState
import app.audio.SoundPack

class MenuClickAction(
    private val onItemSelected: (Any?) -> Unit,
    private val setter: MutableState<Any?>,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                setter.value = false
                onItemSelected.invoke(SoundPack.CASINO)
            }
            1 -> {
                setter.value = false
                onItemSelected.invoke(SoundPack.ARCADE)
            }
            2 -> {
                setter.value = false
                onItemSelected.invoke(SoundPack.QUIET)
            }
            // Submits the claim code held in the state
            else -> onItemSelected.invoke(setter.value as String)
        }
    }
}
