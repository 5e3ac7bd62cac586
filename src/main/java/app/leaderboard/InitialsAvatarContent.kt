package app.leaderboard

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.empire.invokeComposable

/** Restart lambda for [LeaderboardComponents.InitialsAvatar]. */
class InitialsAvatarContent(
    val initials: String,
    val color: Long,
    val size: Float,
    val bold: Boolean,
    val modifier: Modifier,
    val flags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Calls InitialsAvatar again with the values captured at creation, so a redraw shows the avatar from
     * the last call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
        LeaderboardComponents.InitialsAvatar(
            initials = initials,
            color = color,
            size = size,
            bold = bold,
            modifier = modifier,
        )
        }
    }

}
