package app.duel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [composer], as this package's compiled lambdas (ScreenContentLambda, TextLambda) draw: at run
 * time a composable lambda is a function of the composer and its change flags (1: don't skip).
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Any, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer as Composer, 1)
}
