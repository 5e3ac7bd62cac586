package app.wallet2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.leaderboard.QrScanResult
import app.leaderboard.text
import com.journeyapps.barcodescanner.ScanOptions
import com.selnovo.wordrush.core.network.WalletHistoryItem
import com.selnovo.wordrush.core.network.WalletOverviewResp
import com.selnovo.wordrush.features.wallet.PortraitCaptureActivity

// The wallet's kinds of merged classes whose other kinds (lobby, duel, leaderboard, auth, library internals) keep
// them out of the build for now. Each function does what its kind does; once the class builds, the body becomes
// the call in its comment, and the wallet goes through the class.

/** WalletAction kind 10: `WalletAction(launcher, 10, prompt)()`. */
internal fun launchScan(launcher: ActivityResultLauncher<ScanOptions>, prompt: String) {
    val options = ScanOptions()
    options.setDesiredBarcodeFormats("QR_CODE")
    options.setPrompt(prompt)
    options.setBeepEnabled(false)
    options.setOrientationLocked(true)
    options.setCaptureActivity(PortraitCaptureActivity::class.java)
    launcher.launch(options)
}

/** WalletAction kind 9: `WalletAction(item, 9, ctx)()`. */
internal fun openTransaction(item: WalletHistoryItem, ctx: Context) = openUrl(ctx, "https://solscan.io/tx/" + item.signature)

/** ScreenContent kind 1 (src/main/kotlin/app/leaderboard/ScreenContent.kt): `ScreenContent(invalidQrMsg, ctx, to, addrError, 1)`. */
internal fun scanResultHandler(
    invalidQrMsg: String, ctx: Context, to: MutableState<String>, addrError: MutableState<String?>,
): (QrScanResult) -> Unit = handler@{ result ->
    val scanned = result.text?.trim() ?: return@handler
    val value = if (scanned.startsWith("solana:", ignoreCase = true)) {
        scanned.substring(7).substringBefore('?').substringBefore('&').trim()
    } else scanned
    if (WalletScreens.addressPattern.matches(value)) {
        to.value = value
        addrError.value = null
    } else {
        addrError.value = invalidQrMsg
        Toast.makeText(ctx, invalidQrMsg, Toast.LENGTH_SHORT).show()
    }
}

/** ScreenLambda kind 5 (app/leaderboard/ScreenLambda.kt): `ScreenLambda(overview, qr, ctx, address, 5).invoke(Unit)`. */
@Composable
internal fun DepositPanel(overview: WalletOverviewResp?, ctx: Context, qr: Bitmap?, address: String) {
    Column(Modifier.padding(16.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Your ${overview?.network ?: "Solana"} deposit address", style = MaterialTheme.typography.labelLarge)
        Text(
            stringResource(2131624393),
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(10.dp))
        if (qr != null) {
            Image(
                bitmap = qr.asImageBitmap(),
                contentDescription = "Deposit QR",
                modifier = Modifier.size(220.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).padding(8.dp),
            )
            Spacer(Modifier.height(10.dp))
        }
        Text(if (address.isEmpty()) "— generating address —" else address, fontSize = 12.sp, fontFamily = FontFamily.Monospace, textAlign = TextAlign.Center)
        Spacer(Modifier.height(10.dp))
        Button(onClick = WalletClickAction(ctx, address, 0), modifier = Modifier.fillMaxWidth(), enabled = address.isNotEmpty(), content = CopyAddressLabel)
    }
}

/** ClickHandler kind 4 (app/duel2/ClickHandler.kt): `ClickHandler(onSend, email, invalid, 4)()`. */
internal fun checkRecoveryEmail(onSend: (String) -> Unit, email: MutableState<String>, invalid: MutableState<Boolean>) {
    val valid = email.value.let { it.contains('@') && it.substringAfterLast('@').contains('.') }
    if (valid) onSend(email.value) else invalid.value = true
}

/** ClickHandler kind 5: `ClickHandler(context, mint, copiedMsg, 5)()`. */
internal fun copyMint(context: Context, mint: String, copiedMsg: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("Contract", mint))
    Toast.makeText(context, copiedMsg, Toast.LENGTH_SHORT).show()
}

/** RouteLambdaFunction kind 6 (app/graph/RouteLambdaFunction.kt): `RouteLambdaFunction(history, 6).invoke(this)`. */
internal fun LazyListScope.historyItems(history: List<WalletHistoryItem>) = items(history, key = { it.id }) { TransactionRow(it) }
