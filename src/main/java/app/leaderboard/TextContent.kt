package app.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.empire.invokeComposable

/**
 * Restart lambda for a label with icon (kind 0) or an info text (other kinds).
 */
class TextContent(
    val text: String,
    val icon: Any?,
    val color: Color,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer) {
        // The type of icon depends on kind: a composable for 0 and a Modifier otherwise. Any other
        // type throws ClassCastException.
        when (kind) {
            0 -> {
                LeaderboardComponents.LabelWithIcon(
                    text = text,
                    icon = icon as @Composable () -> Unit,
                    accent = color,
                )
            }
            else -> {
                // Here color is used as the text colour.
                app.duel.ui.InfoText(
                    text = text,
                    color = color,
                    modifier = icon as Modifier,
                )
            }
        }
    }

}
