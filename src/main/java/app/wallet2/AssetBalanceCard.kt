/*
 * Renders one wallet asset as a horizontal row: a tinted round badge showing the symbol's first
 * character, then the symbol and name (plus a gas note when isGas is set), then the token amount
 * and its fiat value aligned to the right edge. The class is a composable function object over
 * ColumnScope, so an instance can be passed wherever a ColumnScope content lambda is expected. All
 * inputs are fixed at construction and the row keeps no state of its own.
 */
package app.wallet2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.core.network.WalletAsset
import com.selnovo.wordrush.core.network.WalletOverviewResp
import java.text.NumberFormat
import java.util.Locale

class AssetBalanceCard(
    val tint: Color,
    val asset: WalletAsset,
    val amountValue: Double,
    val usdValue: Double,
    val walletOverview: WalletOverviewResp,
) : @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Clipping the 44dp box with 22dp corners turns it into a circle, and the background
            // uses the tint at 18% alpha. first() throws NoSuchElementException on an empty
            // symbol.
            Box(
                Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(tint.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center,
            ) { Text(asset.symbol.first().toString(), color = tint, fontWeight = FontWeight.Bold) }
            Spacer(Modifier.width(12.dp))
            // The weight makes this column take all leftover width, which pushes the amount column
            // against the end of the row.
            Column(Modifier.weight(1f)) {
                Text(asset.symbol, fontWeight = FontWeight.SemiBold)
                Text(asset.name, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                if (asset.isGas) {
                    Text("Used as Solana gas", color = Color(0xFFFFC857), fontSize = 11.sp)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // Larger amounts show fewer fraction digits; tiny ones fall back to the token's decimals
                val formatter = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                    // The first matching bound wins. For example, 1000.12345 prints 1000.123 with
                    // three digits (grouped by locale), 0.5 falls to the five-digit branch, and
                    // 0.004 uses asset.decimals.
                    maximumFractionDigits = when {
                        amountValue >= 1000 -> 3
                        amountValue >= 1 -> 4
                        amountValue >= 0.01 -> 5
                        else -> asset.decimals
                    }
                    // With no minimum, trailing zeros are dropped, so 2.5 prints as 2.5 and not as
                    // 2.5000.
                    minimumFractionDigits = 0
                }
                Text(formatter.format(amountValue), color = tint, fontWeight = FontWeight.SemiBold)
                // usdValue is shown with the overview's currency code; this class does no
                // conversion itself.
                Text(
                    formatCurrency(walletOverview.currency, usdValue),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
