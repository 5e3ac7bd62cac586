/*
 * Defers drawing a language tile by storing the tile spec, enabled flag, click handler and
 * modifier, then passing them to ComposeHelpers.LangTile when it is invoked with a Composer.
 */
package app.lobby

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.empire.invokeComposable
import app.wordrush.ui.ComposeHelpers

class LangTileComposable(private val spec: LangTileSpec, private val enabled: Boolean, private val onClick: () -> Unit, private val modifier: Modifier, private val changedFlags: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        invokeComposable(p1) { ComposeHelpers.LangTile(
            spec,
            enabled,
            onClick,
            modifier,
        ) }
    }
}
