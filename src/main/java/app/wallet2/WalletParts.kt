package app.wallet2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.duel2.ClickHandler
import com.selnovo.wordrush.core.network.WalletHistoryItem
import com.selnovo.wordrush.core.network.WalletOverviewResp
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** [amount] in the currency [code], formatted for the device ("$1,234.50"); an unknown code prints "1234.50 XYZ". */
fun formatCurrency(code: String, amount: Double): String = runCatching {
    NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { currency = Currency.getInstance(code) }.format(amount)
}.getOrElse { String.format(Locale.getDefault(), "%.2f %s", amount, code) }

/** Opens [url] in the app that shows it (browser, explorer); nothing happens when no app can. */
fun openUrl(ctx: Context, url: String) {
    runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}

/** The label of the deposit panel's copy button. */
val CopyAddressLabel: @Composable RowScope.() -> Unit = { Text("Copy address") }

/** Requests the recovery e-mail for [email] (SendRecoveryEmail). */
fun WalletViewModel.sendRecoveryEmail(email: String) {
    viewModelScope.launch { SendRecoveryEmail(this@sendRecoveryEmail, email)() }
}

/** Dismisses the message on screen and its retry. */
fun WalletViewModel.clearMessage() = _uiState.update { it.copy(message = null, retry = null) }

/** The wallet's total: local currency, USD and hold multiplier. */
@Composable
fun PanelTitle(overview: WalletOverviewResp) {
    Card(Modifier.fillMaxWidth()) { UsdBalanceCard(false, overview.totalLocal.toDoubleOrNull() ?: 0.0, overview, overview.totalUsd.toDoubleOrNull() ?: 0.0).invoke(this) }
}

/** One history row; a transaction with a signature opens on the explorer (WalletAction kind 9). */
@Composable
fun TransactionRow(tx: WalletHistoryItem) {
    val ctx = LocalContext.current
    val out = tx.kind == "withdraw"
    val color = if (out) Color(0xFFFF6B6B) else Color(0xFF4CD964)
    val statusColor = when (tx.status) {
        "failed", "rejected" -> Color(0xFFFF6B6B)
        "confirmed", "completed" -> Color(0xFF4CD964)
        else -> Color(0xFFFFC857)
    }
    val icon = if (out) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
    Card(
        onClick = { app.wallet.WalletAction(tx, 9, ctx).invoke() },
        modifier = Modifier.fillMaxWidth(),
        enabled = tx.txid.isNotEmpty(),
    ) { WalletHistoryItemCard(color, icon, tx.kind.replaceFirstChar { it.uppercase() }, tx, statusColor).invoke(this) }
}

/** Token info: name, description, supply, mint (copy) and its pages. */
@Composable
fun WalletDetails(
    context: Context,
    assetAmount: Long,
    label: String,
    description: String,
    mint: String,
    primaryUrl: String,
    explorerUrl: String?,
    shareText: String?,
    dexUrl: String,
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Text(description, style = MaterialTheme.typography.bodySmall)
            Text("Supply: " + NumberFormat.getIntegerInstance().format(assetAmount), style = MaterialTheme.typography.bodySmall)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(mint, Modifier.weight(1f), fontFamily = FontFamily.Monospace, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                TextButton(onClick = ClickHandler(context, mint, "Contract address copied", 5)) { Text("Copy") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = WalletClickAction(context, primaryUrl, 1)) { Text("Website") }
                explorerUrl?.let { OutlinedButton(onClick = WalletClickAction(context, it, 2)) { Text("Explorer") } }
                OutlinedButton(onClick = WalletClickAction(context, dexUrl, 3)) { Text("Trade") }
            }
            shareText?.let { text ->
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    runCatching { context.startActivity(Intent.createChooser(send, label)) }
                }) { Text("Share") }
            }
        }
    }
}

/** WalletDetails in the compiled form its restart lambda (TokenInfoAction) calls: the same arguments, then the composer and its flags. */
@JvmName("WalletDetailsRestart")
@Suppress("UNCHECKED_CAST")
fun WalletDetails(
    context: Context, assetAmount: Long, label: String, description: String, mint: String, primaryUrl: String,
    explorerUrl: String?, shareText: String?, dexUrl: String, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        WalletDetails(context, assetAmount, label, description, mint, primaryUrl, explorerUrl, shareText, dexUrl)
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
