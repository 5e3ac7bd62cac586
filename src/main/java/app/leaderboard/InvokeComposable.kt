package app.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [composer], as the compiled lambdas of this package (restart lambdas, ItemContent) call their
 * composables: at run time a composable lambda is a function of the composer and its change flags (1: don't skip).
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}
