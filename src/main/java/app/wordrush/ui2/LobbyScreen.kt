/*
 * Composes the lobby from a GameViewModel by mirroring its flows into Compose state and building
 * remembered helpers such as toasts, walkthrough prefs, particle and coin-burst players, and
 * notifiers. It passes them to the top bar and LobbyBody. Keyed LaunchedEffects rerun helper
 * objects when the session, error, reward flag, multiplier, combo, coin-burst trigger or extras
 * change, and a DisposableEffect tied to the view model runs LobbyEffects. Most helpers get the
 * same uiState mirror, so they all see one shared screen state.
 */
package app.wordrush.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.livefeed.LiveFeedViewModel
import app.ui.empire.WordEmpireViewModel
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsTracker
import app.audio.CoinBurstPlayer
import app.audio.ParticleDots
import app.audio.ParticleState
import app.lobby.DeltaFlashEffect
import app.lobby.ErrorSnackbarCoroutine
import app.lobby.FlagResetJob
import app.lobby.GameViewModel
import app.lobby.JackpotPollCoroutine
import app.lobby.JackpotWinNotifier
import app.lobby.LangTileSpec
import app.lobby.LoadDataSuspendAction
import app.lobby.LoadUntilReadyJob
import app.lobby.LobbyAchievementCollector
import app.lobby.LobbyBody
import app.lobby.LobbyEffects
import app.lobby.ProgressBarSuspendAction
import app.lobby.PurchaseState
import app.lobby.RefreshSuspendAction
import app.lobby.RewardCheckCoroutine
import app.lobby.RewardPopup
import app.lobby.RewardToastState
import app.lobby.StreakMilestoneNotifier
import app.lobby.TierNotifier
import app.lobby.TopBarContent
import app.lobby.WalkthroughPrefs
import app.theme.Palette
import com.selnovo.wordrush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The lobby and its solo game (route "game"): the top bar, the lobby body or the game, the
 * snackbars and coin bursts, and the effects that keep it fresh (music, polling, notices).
 * The six callbacks open the wallet, the leaderboard, duels, the Word Empire, the settings and the
 * share card. [shareCards] is the app's share-card controller; without one the lobby keeps its cards
 * to itself.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LobbyScreen(
    onWallet: () -> Unit, onLeaderboard: () -> Unit, onDuel: () -> Unit, onWordEmpire: () -> Unit,
    onSettings: () -> Unit, onShareCard: () -> Unit, viewModel: GameViewModel, shareCards: AnalyticsTracker? = null,
    liveFeed: LiveFeedViewModel? = null, empire: WordEmpireViewModel? = null,
) {
    val context = LocalContext.current
    // Keyed on shareCards, so a newly passed controller replaces the old one, while the fallback
    // tracker survives recompositions.
    val cards = remember(shareCards) { shareCards ?: AnalyticsTracker() }
    // A local mirror: writing state.value changes only the mirror, and the flow's next emission
    // overwrites it.
    val state = viewModel.uiState.asMutableState()
    val st = state.value
    val languages = viewModel.languages.collectAsState()
    val jackpots = viewModel.jackpots.collectAsState()
    val jackpot = viewModel.jackpot.collectAsState()
    val wallet = viewModel.walletOverview.collectAsState()
    val online = viewModel.onlineCount.collectAsState()
    val extras = viewModel.lobbyExtras.collectAsState()
    val rewarded = viewModel.rewardGranted.asMutableState()
    val snackbar = remember { SnackbarHostState() }
    val toasts = remember { RewardToastState() }
    val walkthrough = remember { WalkthroughPrefs(context) }
    // The step is read from prefs once (default 0), because remember has no key; later changes in
    // prefs are not re-read here.
    val step = remember { mutableStateOf(walkthrough.prefs.getInt("step", 0)) }
    val popup = remember { mutableStateOf<RewardPopup?>(null) }
    // The balance that the last composition showed: when an answer's state comes, the balance before it.
    val shownUas = remember { doubleArrayOf(st.balanceUas) }
    // This is read before the SideEffect below runs, so it holds the balance from the previous
    // composition. If 100 was shown and the new state says 130, uasBefore is 100 and the array
    // becomes 130 only after this composition commits.
    val uasBefore = shownUas[0]
    // A plain array rather than state, so this write causes no recomposition.
    SideEffect { shownUas[0] = st.balanceUas }
    // Rebuilt when languages or jackpots change. Each pot string is parsed to a Double, and a
    // missing or unparsable pot becomes 0.0 (for example "12.5" gives 12.5 and "abc" gives 0.0).
    val specs = remember(languages.value, jackpots.value) {
        mutableStateOf(languages.value.map { LangTileSpec(it.code, null, it.displayName, jackpots.value[it.code]?.potUas?.toDoubleOrNull() ?: 0.0) })
    }
    val particles = remember { ParticleState() }
    val coins = remember { CoinBurstPlayer(particles) }
    val tierNotifier = remember(cards) { TierNotifier(cards) }
    // Set once from the first composition's multiplier; JackpotWinNotifier receives it as a
    // MutableState.
    val previousMultiplier = remember { mutableStateOf(st.multiplier) }
    // A plain set, so adding milestones never triggers recomposition.
    val milestones = remember { mutableSetOf<Int>() }
    val seenAchievements = remember { mutableStateOf(emptySet<String>()) }
    val purchase = remember { mutableStateOf(PurchaseState()) }
    // Without a key it still follows changes, because it reads the state object. A coin-burst
    // trigger of 3 and a shake trigger of 2 give 5.
    val plays = remember { derivedStateOf { state.value.coinBurstTrigger + state.value.shakeTrigger } }
    val rewardMessage = stringResource(R.string.lobby_first_solve_reward)
    // Animates to the fixed colour only while a session exists and combo is at least 5; a combo of
    // 4 stays on Palette.Night.
    val bg = animateColorAsState(if (st.sessionId != null && st.combo >= 5) Color(0xFF2A0E24) else Palette.Night, label = "bg")

    // These three effects restart whenever sessionId changes, which cancels the runs started for
    // the previous session.
    LaunchedEffect(st.sessionId, block = LoadDataSuspendAction(viewModel, state, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(st.sessionId) { LoadUntilReadyJob(viewModel, state)(this) }
    LaunchedEffect(st.sessionId) { JackpotPollCoroutine(viewModel, state).run() }
    // With a Unit key, this runs once for as long as the screen stays in composition.
    LaunchedEffect(Unit, block = RefreshSuspendAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(st.error) { ErrorSnackbarCoroutine(snackbar, viewModel, state).run() }
    LaunchedEffect(rewarded.value) { FlagResetJob(snackbar, rewardMessage, viewModel, rewarded).run() }
    LaunchedEffect(st.multiplier) { JackpotWinNotifier(cards, context, snackbar, onShareCard, previousMultiplier, state, jackpot).run() }
    LaunchedEffect(st.combo) { StreakMilestoneNotifier(milestones, cards, context, snackbar, onShareCard, state).run() }
    // The uasBefore captured here comes from the composition in which the trigger changed.
    LaunchedEffect(st.coinBurstTrigger) { DeltaFlashEffect(state, popup, uasBefore).run() }
    LaunchedEffect(st.coinBurstTrigger, block = ProgressBarSuspendAction(coins, state, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(st.coinBurstTrigger) { RewardCheckCoroutine(walkthrough, viewModel, state, plays).invoke() }
    LaunchedEffect(extras.value) { LobbyAchievementCollector(seenAchievements, viewModel.haptics, viewModel, extras, purchase) }
    // Keyed on the view model, so a different view model disposes the old effect result and starts
    // a new one.
    DisposableEffect(viewModel) { LobbyEffects(viewModel, 0)(this) as DisposableEffectResult }

    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { TopBarContent(onWallet, onLeaderboard, onDuel, onWordEmpire, onSettings, state, specs, viewModel, context)() },
            snackbarHost = { SnackbarHost(snackbar) },
            containerColor = Palette.Night,
        ) { padding ->
            val feeds = if (liveFeed != null && empire != null) LobbyFeeds(liveFeed, empire, onWordEmpire) else null
            // Feeds are provided only when both liveFeed and empire are supplied; otherwise
            // LobbyBody sees null.
            CompositionLocalProvider(LocalLobbyFeeds provides feeds) {
                LobbyBody(
                    bg, toasts, state, viewModel, wallet, onLeaderboard, onWallet, jackpot, languages, jackpots, online, extras,
                    context, tierNotifier, onShareCard, popup, step, walkthrough,
                )(padding)
            }
        }
        // Declared after the Scaffold inside the Box, so the particles draw above it, and only
        // after the first coin burst.
        if (st.coinBurstTrigger > 0) ParticleDots(particles)
    }
}

/** The flow's value as a state of the composition, following the flow. */
@Composable
private fun <T> MutableStateFlow<T>.asMutableState(): MutableState<T> {
    // Keyed on the flow, so a different flow gets a fresh mirror seeded with its current value.
    val mirror = remember(this) { mutableStateOf(value) }
    // Collects for as long as the composable stays in composition; a StateFlow emits its current
    // value first, so the mirror starts in step.
    LaunchedEffect(this) { collect { mirror.value = it } }
    return mirror
}
