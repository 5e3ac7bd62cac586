/*
 * Renders one of three wallet notices into a ColumnScope, chosen by section: a reward-token list
 * with a deposit warning, a low-gas warning row, or a price-refresh footer. Only section 0 accepts
 * a null overview, falling back to a built-in warning. The other two read overview with !!, which
 * throws NullPointerException on null, so callers must supply an overview for them.
 */
package app.wallet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.WalletOverviewResp

class WalletNoticeContent(
    val overview: WalletOverviewResp?,
    val section: Int,
) : @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        // section 0: token info, 1: low-gas warning, otherwise: price refresh footer
        when (section) {
            0 -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.reward_tokens_title), style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.height(6.dp))
                Text("• UAS  — main reward token")
                Text("• SPN  — bonus reward token")
                Text("• SOL  — gas (pays Solana fees on withdrawals)")
                Spacer(Modifier.height(10.dp))
                // A non-null depositWarning from the response replaces the built-in text.
                Text(
                    overview?.depositWarning
                        ?: "Send only Solana-network tokens. Tokens from any other chain will be lost.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            1 -> Row(
                Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription makes the icon decorative for accessibility services,
                // since the text beside it carries the message.
                Icon(Icons.Filled.Warning, contentDescription = null, tint = Color(0xFFFFC857))
                // gasThreshold is interpolated as is, so a threshold of 0.01 reads "Threshold is
                // 0.01 SOL."
                Text(
                    "Low gas: top up SOL on this address so withdrawals can settle. " +
                        "Threshold is ${overview!!.gasThreshold} SOL.",
                    fontSize = 12.sp,
                )
            }
            else -> Text(
                "Prices refresh every minute. ${overview!!.network} network.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
            )
        }
    }
}
