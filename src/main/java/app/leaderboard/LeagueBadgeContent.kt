package app.leaderboard

import androidx.compose.runtime.Composer
import app.league.League
import app.ui.empire.invokeComposable

/** Restart lambda for [LeaderboardComponents.LeagueBadge]. */
class LeagueBadgeContent(
    val league: League,
    val isMe: Boolean,
    val flags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Redraws the row from the league and isMe values captured when this lambda was built.
     */
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
        LeaderboardComponents.LeagueBadge(
            league = league,
            isMe = isMe,
        )
        }
    }
}
