/*
 * Draws a centred column announcing a correct answer: a fixed heading, the points gained and, from
 * a streak of 2 up, a combo line.
 */
package app.lobby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ComboColor
import app.ui.theme.CorrectColor
import app.ui.theme.RewardColor

@Composable
fun ScoreBanner(pointsDelta: Double, streak: Int) {
    Column(
        modifier = Modifier.padding(horizontal = 36.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("✓ CORRECT", color = CorrectColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // %.4f rounds to four places, so 0.123456 shows as +0.1235 UAS; the + is literal text, and
        // format uses the default locale, so the separator may be a comma.
        Text(
            "+%.4f UAS".format(pointsDelta),
            color = RewardColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
        )
        val curStreak = streak
        // A streak of 0 or 1 adds neither the spacer nor the line; 3 gives "🔥 ×3 combo".
        if (curStreak >= 2) {
            Spacer(Modifier.height(4.dp))
            Text(
                "🔥 ×$curStreak combo",
                color = ComboColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
