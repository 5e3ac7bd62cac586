/*
 * Draws lobby panels for achievements and a leaderboard snapshot, plus a bare chip section.
 * Achievement chips are capped at five and emitted without a container of their own, so the
 * caller's layout arranges them. The leaderboard lists every row it is given and decorates the
 * first three with medals. The items section forwards straight to ChipList with no header or
 * padding.
 */
package app.lobby

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ChipList
import app.theme.AccentPrimary
import app.theme.AccentSecondary
import com.selnovo.wordrush.core.network.LobbyAchievement
import com.selnovo.wordrush.core.network.LobbyTopRow

/**
 * Chips for the first five achievements, laid out inside a FlowRow.
 */
@Composable
fun AchievementChips(achievements: List<LobbyAchievement>) {
    // take(5) keeps at most the first five in list order; a shorter list shows all of them and an
    // empty one draws nothing.
    for (achievement in achievements.take(5)) {
        // Each chip is held between 104dp and 152dp wide, so short labels still form even pills
        // and long ones stop growing.
        Surface(
            modifier = Modifier.widthIn(104.dp, 152.dp),
            shape = CircleShape,
            color = AccentSecondary.copy(alpha = 0.15f),
            border = BorderStroke(1.dp, AccentSecondary.copy(alpha = 0.55f)),
        ) {
            // With one line and ellipsis overflow, a label too long for the 152dp cap is cut with
            // an ellipsis instead of wrapping.
            Text(
                "🏅 " + achievement.label,
                Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = AccentSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Render a leaderboard snapshot panel.
 */
@Composable
fun LobbyTopRowContent(rows: List<LobbyTopRow>) {
    Column(Modifier.fillMaxWidth().padding(14.dp)) {
        Text(
            stringResource(2131624169),
            color = AccentPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.5.sp,
        )
        Spacer(Modifier.height(8.dp))
        // Rows are drawn in the order given, so any ranking has to be applied before this call; an
        // empty list leaves only the header.
        rows.forEachIndexed { i, row ->
            val medal = listOf("🥇","🥈","🥉").getOrNull(i).orEmpty().ifEmpty { "•" }
            Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(medal, fontSize = 16.sp)
                Spacer(Modifier.width(10.dp))
                // Weight 1f gives the name all the width the medal and score leave, which pins the
                // score to the right edge; long names are ellipsized.
                Text(
                    row.name,
                    Modifier.weight(1f),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    row.score.toString(),
                    color = AccentPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                )
            }
        }
    }
}

/** Lazy list item that shows the given items section. */
@Composable
fun LobbyItemsSection(items: List<*>) {
    ChipList(items)
}
