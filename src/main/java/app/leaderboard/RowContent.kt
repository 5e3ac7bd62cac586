/*
 * Restart lambda that calls RankCard again with the row and the highlighted and dimmed flags
 * captured when it was built, so a redraw repeats the last call.
 */
package app.leaderboard

import androidx.compose.runtime.Composer
import app.ui.empire.invokeComposable

class RowContent(
    val row: LbRow,
    val highlighted: Boolean,
    val dimmed: Boolean,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
        LeaderboardComponents.RankCard(
            row = row,
            highlighted = highlighted,
            dimmed = dimmed,
        )
        }
    }
}
