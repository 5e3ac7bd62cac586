package app.ui.empire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] at the current place of [composer]'s composition. The compiled lambda classes of the Word Empire
 * get the composer as a plain argument; a composable lambda is called with it the same way.
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}
