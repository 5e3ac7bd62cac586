/*
 * Draws the centered headline balance: a label, the amount formatted in the overview's currency,
 * and a small line with the USD total and the hold multiplier. compact only trims the layout,
 * giving 12dp instead of 20dp of vertical padding and 28sp instead of 34sp for the headline. The
 * overview may be null. In that case the currency falls back to "USD" and the multiplier text
 * falls back to "1.00".
 */
package app.wallet2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.WalletOverviewResp

class UsdBalanceCard(
    val compact: Boolean,
    val amount: Double,
    val overview: WalletOverviewResp?,
    val usdTotal: Double,
) : @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = if (compact) 12.dp else 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.wallet_available_balance),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Text(
                formatCurrency(overview?.currency ?: "USD", amount),
                color = AccentColor,
                fontSize = (if (compact) 28 else 34).sp,
                fontWeight = FontWeight.Bold,
            )
            // "%.2f" formats with the default locale, so 3.14159 shows as 3.14, or 3,14 where a
            // comma is the decimal separator. holdMultiplier is concatenated as its string form.
            Text(
                "≈ $" + "%.2f".format(usdTotal) + " USD  ·  Hold mult ×" +
                    (overview?.holdMultiplier ?: "1.00"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
    }
}
