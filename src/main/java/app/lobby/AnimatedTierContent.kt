/*
 * Shows a modal tier card over a dimmed full-screen scrim that dismisses on tap, with a centred
 * rounded Surface hosting TierRowContent for the chosen tier.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R
import theme.ThemeColors

@Composable
internal fun AnimatedTierContent(selectedTier: Int, onPick: () -> Unit, onDismiss: () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color(0xCC000000.toInt())).clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // Picks the name and description resources: 0 is bronze, 1 is silver, and every other
        // value, including negatives and anything above 2, is gold.
        val tierLabel = when (selectedTier) {
            0 -> R.string.tier_bronze_name to R.string.tier_bronze_desc
            1 -> R.string.tier_silver_name to R.string.tier_silver_desc
            else -> R.string.tier_gold_name to R.string.tier_gold_desc
        }
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp),
            shape = RoundedCornerShape(22.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 18.dp
        ) {
            // Only tiers of 2 and up get the strong accent, so tier -1 shows the gold text in the
            // normal accent. onPick is passed as onOk and onDismiss as onCancel.
            TierRowContent(selectedTier, if (selectedTier >= 2) ThemeColors.accentStrong else ThemeColors.accent, tierLabel.first, tierLabel.second, onPick, onDismiss)
        }
    }
}
