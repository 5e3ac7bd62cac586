package app.ui.empire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] at the current place of [composer]'s composition, as the compiled lambda classes and the restart
 * lambdas call their composables: at run time a composable lambda is a function of the composer and its change flags
 * ([changed]; 1: don't skip).
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Any?, changed: Int = 1, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed)
}
