/*
 * Draws duel score content from a DuelState, with kind choosing between a single reward line and a
 * two-player stats card. The argument passed to invoke is never read; only state and kind shape
 * the output.
 */
package app.duel2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.duel.ui.DuelUi
import theme.ThemeColors

@Suppress("UNUSED_PARAMETER")
class ScoreCardContent(val state: DuelState, val kind: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            // Kind 0 formats lastReward with a leading plus and three decimals, so 1.5 shows as
            // "+1.500".
            0 -> Text("+" + "%.3f".format(state.lastReward), color = ThemeColors.success, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            else -> {
                // Any other kind stacks your stats above the opponent's, 10 dp apart with a
                // divider between them, both measured against the same totalWords.
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    DuelUi.PlayerStats(playerLabel = "YOU", score = state.yourScore, correct = state.yourCorrect, maxWords = state.totalWords, accentColor = ThemeColors.success)
                    HorizontalDivider(color = Color(0x33FFFFFF))
                    // The opponent label comes from DuelUi.opponentDisplayName, while your row is
                    // always labeled YOU. The accent also differs: success for you and onSurface
                    // for the opponent.
                    val oppName = DuelUi.opponentDisplayName(state)
                    DuelUi.PlayerStats(playerLabel = oppName, score = state.oppScore, correct = state.oppCorrect, maxWords = state.totalWords, accentColor = ThemeColors.onSurface)
                }
            }
        }
    }
}
