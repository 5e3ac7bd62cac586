/*
 * Builds the wallet route and its lobby pieces in Compose. WalletRoute collects the view model's
 * UI state and asks for a refresh on entry. It then lays out a progress bar, a message card and,
 * once an overview exists, the wallet panel, the recovery e-mail card and the history. WalletPanel
 * keeps the withdraw form's selection, address and amount in saveable state, and hands the address
 * field and its error state to the scan callback. ScanPromptLauncher adapts the scan launcher so
 * the form can launch it with just a prompt string. The extra overloads that take a Composer and a
 * changed mask run the same composables through invokeComposable.
 */
package app.wallet2

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import app.duel2.ClickHandler
import app.leaderboard.ScreenContent
import app.leaderboard.ScreenLambda
import app.theme.AccentColor
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.selnovo.wordrush.core.network.WalletOverviewResp

/**
 * The wallet screen ("wallet" route) and its parts. The card content classes (UsdBalanceCard, AssetBalanceCard,
 * WalletNoticeContent, EmailFieldCard, WalletHistoryItemCard, LoadingButtonContent) are called directly, as
 * `X(...).invoke(this)`: the compose compiler gives a class with a composable invoke no working generic FunctionN
 * entry, so passing the object itself as a slot's content fails at run time.
 */
object WalletScreens {
    /** A Solana address: base58, 32 to 44 characters. */
    val addressPattern = Regex("[1-9A-HJ-NP-Za-km-z]{32,44}")

    /**
     * One error text shared by the scan callback and the withdraw form, so both paths report a bad
     * address the same way.
     */
    private const val INVALID_ADDRESS = "Not a valid Solana address"

    /**
     * The route: balances, deposit, withdraw, recovery e-mail and history, refreshed on entry. [nav] goes back; the
     * top bar's other actions open the referral screen ([onReferral]) and the settings ([onSettings]).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WalletRoute(nav: () -> Any?, onReferral: () -> Unit, onSettings: () -> Unit, vm: WalletViewModel) {
        // Each new state emitted by uiStateFlow recomposes the route; `ui` is read through the
        // delegate, so it always holds the latest snapshot.
        val ui by vm.uiStateFlow.collectAsState()
        val ctx = LocalContext.current
        // Keyed on vm, so this runs once when the route enters composition and again only if a
        // different view model is passed, not on every recomposition; it is the same call the
        // refresh button makes.
        LaunchedEffect(vm) { vm.refresh(false) }
        // The Scaffold's padding is applied to the list so the first items are not drawn under the
        // top bar.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("Wallet") },
                navigationIcon = { IconButton(onClick = { nav() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                actions = {
                    TopBarActions(ctx) { vm.refresh(false) }
                    IconButton(onClick = onReferral) { Icon(Icons.Filled.CardGiftcard, "Referral") }
                    IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, "Settings") }
                },
            )
        }) { padding ->
            LazyColumn(
                Modifier.padding(padding).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The progress bar is added above whatever else is shown, so a reload keeps the
                // old overview visible under it rather than blanking the screen.
                if (ui.loading) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
                // The Retry button only appears when the state carries a retry action; OK and
                // Retry both clear the message.
                ui.message?.let { message -> item { Message(message, ui.retry) { vm.clearMessage() } } }
                // Leaves the list builder early: until an overview has loaded, only the progress
                // bar and the message can appear, and the list is empty if neither is set.
                val overview = ui.overview ?: return@LazyColumn
                // remember(vm) keeps one SendFunction instance across recompositions, so the panel
                // gets an equal onSend each time; a new instance is made only for a new view
                // model.
                item { WalletPanel(overview, remember(vm) { SendFunction(vm) }) }
                item { RecoveryEmail(ui, vm) }
                item { Text("History", style = MaterialTheme.typography.titleMedium) }
                // Adds the history rows built from overview.transactions directly into this
                // LazyListScope, one list item per row rather than one item for the whole history.
                app.graph.RouteLambdaFunction(overview.transactions, 6).invoke(this)
            }
        }
    }

    /** Balances, deposit, withdraw form and token info of a loaded wallet. */
    @Composable
    @JvmName("walletPanel")
    fun WalletPanel(overview: WalletOverviewResp, onSend: SendFunction) {
        val ctx = LocalContext.current
        // Only assets with withdrawals enabled feed the withdraw picker, while the balance cards
        // below loop over every asset.
        val assets = overview.assets.filter { it.withdrawEnabled }
        // Starts on the first withdrawable symbol, or an empty string when there is none. It is
        // saveable and not keyed on the asset list, so a stale symbol can survive a reload and
        // then match no asset.
        val selected = rememberSaveable { mutableStateOf(assets.firstOrNull()?.symbol.orEmpty()) }
        val to = rememberSaveable { mutableStateOf("") }
        // Plain remember, unlike the saveable fields around it: after a configuration change the
        // typed address is restored but its error is cleared.
        val addrError = remember { mutableStateOf<String?>(null) }
        val amount = rememberSaveable { mutableStateOf("") }
        // The scan result callback is given the context, the address field, its error state and
        // the error text, so a scan writes into the same form state the user edits.
        val scan = rememberLauncherForActivityResult(ScanContract(), ScreenContent(INVALID_ADDRESS, ctx, to, addrError, 1))
        // Keyed on the address, so the 512 by 512 bitmap is encoded once per address. An empty
        // address, or any encoder failure caught by runCatching, yields null instead of crashing.
        val qr = remember(overview.address) {
            overview.address.takeIf { it.isNotEmpty() }
                ?.let { runCatching { BarcodeEncoder().encodeBitmap(it, BarcodeFormat.QR_CODE, 512, 512) }.getOrNull() }
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            PanelTitle(overview)
            for (asset in overview.assets) {
                // Unknown symbols fall back to the accent colour.
                val tint = assetTints[asset.symbol] ?: AccentColor
                // Balances arrive as strings; a blank or unparseable value such as "abc" shows as
                // 0.0 instead of throwing.
                val amountValue = asset.balance.toDoubleOrNull() ?: 0.0
                Card(Modifier.fillMaxWidth()) { AssetBalanceCard(tint, asset, amountValue, asset.localValue.toDoubleOrNull() ?: 0.0, overview).invoke(this) }
            }
            // The low-gas notice only appears when the overview flags it.
            if (overview.gasLow) Card(Modifier.fillMaxWidth()) { WalletNoticeContent(overview, 1).invoke(this) }
            // Unlike the other card contents, ScreenLambda is invoked with no scope.
            Card(Modifier.fillMaxWidth()) { ScreenLambda(overview, qr, ctx, overview.address, 5).invoke() }
            Card(Modifier.fillMaxWidth()) {
                // The selected asset is looked up by symbol among the withdrawable ones and is
                // null when the saved symbol no longer matches. The scan launcher is wrapped once
                // per launcher so the form can launch it with the prompt text.
                WalletCardContent(
                    assets.firstOrNull { it.symbol == selected.value }, overview, assets, selected, to, addrError, ctx,
                    remember(scan) { ScanPromptLauncher(scan) }, "Scan a Solana address", "Scan QR", amount,
                    INVALID_ADDRESS, LocalSoftwareKeyboardController.current, onSend,
                )
            }
            Card(Modifier.fillMaxWidth()) { WalletNoticeContent(overview, 0).invoke(this) }
            // One details block per entry, in list order; the explorer link is the token page URL
            // with the mint appended.
            for (t in tokenInfo) {
                WalletDetails(ctx, t.supply, t.label, t.description, t.mint, t.site, "https://solscan.io/token/" + t.mint, t.shareText, t.dex)
            }
            // This notice sits outside any card.
            WalletNoticeContent(overview, 2).invoke(this)
        }
    }

    /** The wallet's total as the lobby shows it: [compact] for the lobby's smaller card. */
    @Composable
    fun WalletOverview(overview: WalletOverviewResp?, compact: Boolean) {
        // With no overview, or totals that do not parse, the card shows 0.0 for both amounts.
        val local = overview?.totalLocal?.toDoubleOrNull() ?: 0.0
        Card(Modifier.fillMaxWidth()) { UsdBalanceCard(compact, local, overview, overview?.totalUsd?.toDoubleOrNull() ?: 0.0).invoke(this) }
    }

    /** The top bar's actions: reload the wallet ([onRefresh]) and open the Solana explorer. */
    @Composable
    @JvmName("topBarActions")
    fun TopBarActions(ctx: Context, onRefresh: () -> Unit) {
        IconButton(onClick = onRefresh) { Icon(Icons.Filled.Refresh, "Refresh") }
        // Opens the explorer's base URL through WalletClickAction.
        IconButton(onClick = WalletClickAction(ctx, "https://solscan.io/", 1)) { Icon(Icons.Filled.Search, "Explorer") }
    }

    @Composable
    private fun Message(message: String, retry: (() -> Unit)?, onDismiss: () -> Unit) {
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(message, Modifier.weight(1f))
                // Dismiss runs before retry, so the retry starts with the current message already
                // cleared.
                if (retry != null) TextButton(onClick = { onDismiss(); retry() }) { Text("Retry") }
                TextButton(onClick = onDismiss) { Text("OK") }
            }
        }
    }

    /** The recovery e-mail card: the field opens while no address is on record, or on "Change". */
    @Composable
    private fun RecoveryEmail(ui: WalletUi, vm: WalletViewModel) {
        // A whitespace-only address counts as none on record.
        val onRecord = ui.recoveryEmail.isNotBlank()
        // Keyed on onRecord, so when an address becomes recorded the field closes, and when none
        // is recorded it opens again.
        val open = remember(onRecord) { mutableStateOf(!onRecord) }
        // The typed e-mail is plain remember and is lost on configuration change.
        val email = remember { mutableStateOf("") }
        val invalid = remember { mutableStateOf(false) }
        // Verified takes precedence over pending; with nothing on record there is no status line.
        val status = when {
            ui.recoveryVerified -> "Verified: ${ui.recoveryEmail}"
            onRecord -> "Pending: open the link sent to ${ui.recoveryEmail}"
            else -> null
        }
        // The card's text argument is ignored; each send builds a ClickHandler over the `email`
        // and `invalid` states and calls it, so the address sent is whatever `email` holds.
        val send = { _: String -> ClickHandler(vm::sendRecoveryEmail, email, invalid, 4)() }
        Card(Modifier.fillMaxWidth()) { EmailFieldCard(status, onRecord, open, ui.recoverySending, send, email, invalid, ui.recoveryEmail).invoke(this) }
    }

    /**
     * Keyed by asset symbol; consulted for every balance card.
     */
    private val assetTints = mapOf("UAS" to Color(0xFFFFC857), "SPN" to Color(0xFFFF6FB5), "SOL" to Color(0xFF14F195))

    /** The reward tokens' facts for token info. Placeholders: the operator's mints and pages go here. */
    private class TokenInfo(val label: String, val description: String, val supply: Long, val mint: String, val site: String, val dex: String, val shareText: String)

    /**
     * The list order sets the order of the token info blocks on the panel.
     */
    private val tokenInfo = listOf(
        TokenInfo("UAS", "Main reward token of Word Rush", 1_000_000_000, "UASmint11111111111111111111111111111111111",
            "https://wordrush.example/tokens/uas", "https://dex.example/swap/SOL-UAS", "I earn UAS playing Word Rush"),
        TokenInfo("SPN", "Bonus reward token of Word Rush", 1_000_000_000, "SPNmint11111111111111111111111111111111111",
            "https://wordrush.example/tokens/spn", "https://dex.example/swap/SOL-SPN", "I earn SPN playing Word Rush"),
    )

    /** [WalletPanel] as its compiled restart lambda (ComposeAction kind 10) calls it. */
    fun WalletPanel(overview: WalletOverviewResp, onSend: SendFunction, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.empire.invokeComposable(composer) { WalletPanel(overview, onSend) }

    /** [TopBarActions] as its compiled restart lambda (ComposeAction kind 9) calls it. */
    fun TopBarActions(ctx: Context, onRefresh: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.empire.invokeComposable(composer) { TopBarActions(ctx, onRefresh) }
}

/** WalletCardContent launches the scan with its prompt; this hands the prompt to the scan (WalletAction kind 10). */
internal class ScanPromptLauncher(private val scan: ActivityResultLauncher<ScanOptions>) : ActivityResultLauncher<String>() {
    /**
     * Launch options are ignored; the prompt string and the wrapped scan launcher go to
     * WalletAction kind 10.
     */
    override fun launch(input: String, options: ActivityOptionsCompat?) { app.wallet.WalletAction(scan, 10, input).invoke() }
    /**
     * Unregistering this adapter unregisters the wrapped scan launcher.
     */
    override fun unregister() = scan.unregister()
    /**
     * Reading the contract always throws, so callers may only launch and unregister through this
     * adapter.
     */
    override val contract: ActivityResultContract<String, *> get() = throw UnsupportedOperationException("launches ScanContract")
}
