package app.duel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.audio.OpponentProgress
import app.duel2.BoardRowsContent
import app.duel2.ClickHandler
import app.duel2.DuelStatus
import app.duel2.DuelState
import app.duel2.DuelViewModel
import app.duel2.ScoreCardContent
import app.duel2.ScreenContentLambda
import app.duel2.ShareAction
import app.duel2.StateComposable
import app.duel2.StateViewModelComposable
import app.duel2.SwapTileReference
import app.duel2.ViewModelAction
import app.duel2.tickWhilePlaying
import app.ui.shared.BackPressHandler
import kotlinx.coroutines.flow.update
import theme.ThemeColors

/** The duel screen and its parts (the compiled lambdas of app.duel2 call them). */
object DuelUi {
    /**
     * The duel route: find an opponent, create or join a private duel, wait, play, and the result with share.
     * [onBack] leaves (ClickHandler kind 0 cancels a search or leaves a finished duel first); [onShareCard] follows a
     * shared result to the share-card screen; [shareCards] is the app's share-card controller.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DuelRoute(onBack: () -> Unit, onShareCard: () -> Unit, vm: DuelViewModel, shareCards: AnalyticsTracker) {
        val stateDelegate = remember(vm) { mutableStateOf(vm.uiState.value) }
        LaunchedEffect(vm) { vm.uiState.collect { stateDelegate.value = it } }
        // Redraws the countdown every 250 ms while a match runs (DuelContent's index).
        val tick = remember { mutableStateOf(0) }
        val state = stateDelegate.value
        LaunchedEffect(state.phase) { tickWhilePlaying(stateDelegate, tick) }
        val back = remember(vm, onBack) { ClickHandler(vm, onBack, stateDelegate, 0) }
        // The system back leaves as the top bar's does.
        BackPressHandler(true) { back() }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("Duel") },
                navigationIcon = {
                    IconButton(onClick = back) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        }) { padding ->
            Column(
                Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                state.error?.let { error ->
                    Text(error, color = MaterialTheme.colorScheme.error)
                    remember(vm) { ScreenContentLambda(stateDelegate, 0, vm) }.Show()
                }
                when (state.phase) {
                    DuelStatus.IDLE -> Lobby(state, vm)
                    DuelStatus.WAITING -> StateComposable(state, vm, 0)()
                    DuelStatus.PLAYING -> {
                        StateComposable(state, vm, 1)()
                        StateViewModelComposable(state, vm, tick.value)()
                    }
                    DuelStatus.FINISHED -> Result(stateDelegate, vm, onShareCard, shareCards)
                }
            }
        }
    }

    /** Not in a duel: find an opponent, create a private duel, or join one by its 6-digit code. */
    @Composable
    private fun Lobby(state: DuelState, vm: DuelViewModel) {
        Button(ViewModelAction(vm, 1), Modifier.fillMaxWidth(), enabled = !state.busy) { Text("Find opponent") }
        OutlinedButton(ViewModelAction(vm, 2), Modifier.fillMaxWidth(), enabled = !state.busy) { Text("Create private duel") }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                state.joinCodeInput,
                // RouteLambdaFunction kind 3 (app/graph): digits only, at most six, into the join code.
                { value -> vm.state.update { it.copy(joinCodeInput = value.filter { c -> c.isDigit() }.take(6)) } },
                Modifier.weight(1f),
                label = { Text("Duel code") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            Spacer(Modifier.width(8.dp))
            Button(ViewModelAction(vm, 8), enabled = !state.busy && state.joinCodeInput.length == 6) { Text("Join") }
        }
        if (state.busy) CircularProgressIndicator()
    }

    /** Waiting for an opponent: a private duel's code to pass on (and copy), and cancel. */
    @Composable
    fun WaitingForOpponent(state: DuelState, vm: DuelViewModel) {
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            Text("Waiting for an opponent…")
            if (state.code.isNotEmpty()) {
                Text("Your duel code")
                Text(state.code, fontSize = 32.sp, fontWeight = FontWeight.Bold, letterSpacing = 4.sp)
                val clipboard = LocalClipboardManager.current
                // WalletAction kind 1: the duel code onto the clipboard.
                OutlinedButton(onClick = { clipboard.setText(AnnotatedString(state.code)) }) { Text("Copy code") }
            }
            TextButton(ViewModelAction(vm, 0)) { Text("Cancel") }
        }
    }

    /** The running match's header: the opponent, then both players' scores. */
    @Composable
    fun MatchHeader(state: DuelState, vm: DuelViewModel) {
        Text(
            listOf(state.opponentFlagEmoji, "You vs " + opponentDisplayName(state)).filter { it.isNotBlank() }.joinToString(" "),
            fontSize = 18.sp, fontWeight = FontWeight.Bold,
        )
        ScoreCardContent(state, 1)(Unit)
    }

    /** The current word (clue, tiles to swap, submit), the countdown ([tick] redraws it) and the opponent's progress. */
    @Composable
    fun DuelContent(state: DuelState, vm: DuelViewModel, tick: Int) {
        val leftMs = remember(tick, state.matchEndsAtMs) { (state.matchEndsAtMs - System.currentTimeMillis()).coerceAtLeast(0) }
        val limit = (if (state.matchTimeLimitMs > 0) state.matchTimeLimitMs else 110_000).toFloat()
        Text("${(leftMs + 999) / 1000} s left", fontWeight = FontWeight.SemiBold)
        LinearProgressIndicator(progress = { leftMs / limit }, modifier = Modifier.fillMaxWidth())
        Text("Word ${state.currentIndex + 1} of ${state.totalWords}")
        state.words.getOrNull(state.currentIndex)?.clue?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 16.sp) }
        val selected = remember(vm) { mutableStateOf<Int?>(null) }
        val swap = remember(vm) { SwapTileReference(2, vm, DuelViewModel::class.java, "swap", "swap(II)V", 0, 0) }
        // The compiled content classes are called, not handed on: the compose compiler gives a class whose supertype is
        // a composable function type no bridge for the (composer, flags) call a content slot makes.
        val board = BoardRowsContent(state.tiles, swap, selected, 0)
        ContainerLayout(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Arrangement.spacedBy(8.dp)) { board() }
        Button(ViewModelAction(vm, 3), Modifier.fillMaxWidth(), enabled = !state.busy) { Text("Submit") }
        when (state.lastCorrect) {
            true -> ScoreCardContent(state, 0)(Unit)
            false -> Text("Wrong", color = MaterialTheme.colorScheme.error)
            null -> Unit
        }
        OpponentProgress(state)
    }

    /** The tiles' container: they flow in rows, [horizontal] and [vertical] apart. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ContainerLayout(
        modifier: Modifier,
        horizontal: Arrangement.HorizontalOrVertical,
        vertical: Arrangement.HorizontalOrVertical,
        content: @Composable () -> Unit,
    ) {
        FlowRow(modifier, horizontal, vertical) { content() }
    }

    /** One player's line: label, correct answers of all words, and score. */
    @Composable
    fun PlayerStats(playerLabel: String, score: Double, correct: Int, maxWords: Int, accentColor: Color) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(playerLabel, Modifier.weight(1f), color = accentColor, fontWeight = FontWeight.Bold)
            Text("$correct/$maxWords", color = ThemeColors.textColor)
            Spacer(Modifier.width(16.dp))
            Text("%.3f".format(score), color = accentColor, fontWeight = FontWeight.Bold)
        }
    }

    /** The opponent's name, else their initials, else "OPP". */
    fun opponentDisplayName(state: DuelState): String = state.opponentName.ifBlank { state.opponentInitials.ifBlank { "OPP" } }

    /** The end: the outcome, both players' lines, share the result, play again, leave. */
    @Composable
    private fun Result(stateDelegate: MutableState<DuelState>, vm: DuelViewModel, onShareCard: () -> Unit, shareCards: AnalyticsTracker) {
        val state = stateDelegate.value
        val title = when (state.outcome) {
            "win" -> "You won!"
            "loss" -> "You lost"
            else -> "Draw"
        }
        Text(title, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        ScoreCardContent(state, 1)(Unit)
        val context = LocalContext.current
        Button(ShareAction(context, shareCards, onShareCard, stateDelegate, 0), Modifier.fillMaxWidth()) { Text("Share result") }
        OutlinedButton(ViewModelAction(vm, 4), Modifier.fillMaxWidth()) { Text("Play again") }
        TextButton(ViewModelAction(vm, 5), Modifier.fillMaxWidth()) { Text("Leave") }
    }

    // A compiled composable lambda (composer, flags) drawn where it stands.
    @Composable
    private fun Function2<Any, Any, Any>.Show() {
        invoke(currentComposer, 1)
    }
}
