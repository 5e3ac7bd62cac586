/*
 * Renders one of two lobby ticker shapes from a count, chosen by kind each time invoke runs. Kind
 * 0 draws a padded card with a StreakTint gradient, an emoji, the count in large monospace digits
 * and a short hint; every other kind shows only a bold text whose string resource depends on the
 * count.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CardBase
import app.theme.StreakTint
import com.selnovo.wordrush.R

class TickerComposableLambda(
    private val count: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Only kind 0 gets the card layout; any other value, negatives included, falls to the text
        // branch.
        when (kind) {
            0 -> {
                // The tint fades from StreakTint at 18% opacity into CardBase, with 12dp padding
                // around the column.
                Box(
                    Modifier.fillMaxSize()
                        .background(Brush.verticalGradient(listOf(StreakTint.copy(alpha = 0.18f), CardBase)))
                        .padding(12.dp)
                ) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("🔥", fontSize = 24.sp)
                        Spacer(Modifier.height(2.dp))
                        // toString keeps a minus sign for negative counts, and monospace digits
                        // stay equal width as the count changes.
                        Text(
                            count.toString(),
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily.Monospace
                        )
                        // The hint is centred and capped at two lines; with the default clip
                        // overflow, longer text is cut off.
                        Text(
                            stringResource(R.string.hint_includes_hebrew),
                            color = Color(0xFFB6C0D6),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                }
            }
            else -> {
                // Counts of 2 or more pick lobby_tickers_plural; 1, 0 and negatives pick
                // lobby_tickers_single, so count 0 reads as the single form. The count itself is
                // not formatted into the text.
                Text(
                    stringResource(
                        if (count >= 2) R.string.lobby_tickers_plural
                        else R.string.lobby_tickers_single
                    ),
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }
}
