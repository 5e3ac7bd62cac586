package app.leaderboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.empire.invokeComposable
import com.selnovo.wordrush.R

/**
 * Fixed content for leaderboard items and buttons, selected by [kind]:
 *
 *  * kind 0 → a green label with icon.
 *  * kind 1 → a red label with icon.
 *  * other kinds → a button text.
 */
class ItemContent(val kind: Int) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Any kind other than 0 or 1 shows the button text, so TEAM_PODIUM_LABEL's value 2 is just one such
        // kind.
        invokeComposable(composer) {
        when (kind) {
            0 -> LeaderboardComponents.LabelWithIcon(
                text = stringResource(R.string.lbd_rank),
                icon = LeaderboardSingletons.promotionIcon,
                accent = Color(0xFF2E7D32),
            )
            1 -> LeaderboardComponents.LabelWithIcon(
                text = stringResource(R.string.lbd_update),
                icon = LeaderboardSingletons.dangerIcon,
                accent = Color(0xFFC62828),
            )
            else -> Text(
                text = stringResource(R.string.lbd_podium_team),
            )
        }
        }
    }

    /**
     * Shared instances: a kind carries no other state, so one instance per kind is enough.
     */
    companion object {
        /** Green label with icon. */
        val PROMOTION_HEADER = ItemContent(0)
        /** Red label with icon. */
        val DANGER_HEADER = ItemContent(1)
        /** Button text. */
        val TEAM_PODIUM_LABEL = ItemContent(2)
    }
}
