/*
 * Shows the opponent's name with their answered count out of the total and their correct count,
 * above a full-width bar filled by the answered share.
 */
package app.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.duel.ui.DuelUi
import app.duel2.DuelState
import theme.ThemeColors

/** The opponent's progress in the running duel, as the socket's duel_progress events move it. */
@Composable
fun OpponentProgress(s: DuelState) {
    Column(Modifier.fillMaxWidth()) {
        // The total is coerced to at least 1, so a duel of zero words divides by 1 and gives
        // progress 0 instead of NaN, while the label still prints the raw total.
        val total = s.totalWords.coerceAtLeast(1)
        Text("${DuelUi.opponentDisplayName(s)}: ${s.oppAnswered}/${s.totalWords} answered, ${s.oppCorrect} correct",
            color = ThemeColors.textColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        LinearProgressIndicator(progress = { s.oppAnswered.toFloat() / total }, modifier = Modifier.fillMaxWidth())
    }
}
