package app.wallet2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.journeyapps.barcodescanner.ScanOptions
import com.selnovo.wordrush.core.network.WalletHistoryItem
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

/** RouteLambdaFunction kind 6 (app/graph/RouteLambdaFunction.kt): `RouteLambdaFunction(history, 6).invoke(this)`. */
internal fun LazyListScope.historyItems(history: List<WalletHistoryItem>) = items(history, key = { it.id }) { TransactionRow(it) }
