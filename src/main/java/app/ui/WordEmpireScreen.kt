package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.ui.empire.ErrorSnackbarJob
import app.ui.empire.ShareWordAction
import app.ui.empire.WordCardContent
import app.ui.empire.WordEmpireLambda
import app.ui.empire.WordEmpireViewModel
import app.ui.empire.WordSelectAction
import app.ui.empire.WordSummarySingletons
import app.ui.empire.invokeComposable
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.WordEmpireSummary
import components.EmpireComponents
import theme.ThemeColors
import java.util.Locale

/** The Word Empire screen (route "word_empire") and its pieces. */
object WordEmpireScreen {
    /**
     * Loads the player's Word Empire on entry and shows it: the summary, the royalties, the headline words (their
     * share button puts a legendary-word card on [shareCards] and then runs [onShareCard]) and every owned word
     * (a tap shares its link). A load error shows in the snackbar. [nav] leads to the game ("Play now").
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WordEmpireRoute(
        nav: () -> Any?,
        onBack: () -> Unit,
        onShareCard: () -> Unit,
        vm: WordEmpireViewModel,
        shareCards: AnalyticsTracker? = null,
    ) {
        val context = LocalContext.current
        val state = vm.uiState.collectAsState()
        val snackbar = remember { SnackbarHostState() }
        LaunchedEffect(Unit) { vm.loadWordEmpire() }
        LaunchedEffect(state.value.error) { ErrorSnackbarJob(snackbar, state).run() }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.empire_title)) },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                    actions = { IconButton(onClick = { vm.loadWordEmpire() }) { Icon(Icons.Filled.Refresh, null) } },
                )
            },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding ->
            val resp = state.value.data
            if (resp == null) {
                Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (state.value.loading) CircularProgressIndicator()
                }
                return@Scaffold
            }
            val share = shareCards?.let { WordEmpireLambda(it, context, onShareCard) }
            LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                WordEmpireLambda(resp, { nav() }, vm, 0).invoke(this)
                item { EmpireSummary(resp.summary, share) }
                if (resp.words.isNotEmpty()) item(content = WordSummarySingletons.listHeader)
                items(resp.words, key = { it.wordId.ifEmpty { it.word } }) { word ->
                    OwnedWordItem(word, ShareWordAction(context, word) {})
                }
            }
        }
    }

    /** The headline words (top, rarest, newest) as cards; with [onShare], each card's share button hands it its word. */
    @JvmName("empireSummary")
    @Composable
    fun EmpireSummary(summary: WordEmpireSummary, onShare: ((Any?) -> Any?)?) {
        val headline = listOfNotNull(
            summary.topWord?.let { it to Icons.Filled.EmojiEvents },
            summary.rarestWord?.let { it to Icons.Filled.Diamond },
            summary.newestWord?.let { it to Icons.Filled.NewReleases },
        ).distinctBy { it.first.wordId.ifEmpty { it.first.word } }
        if (headline.isEmpty()) return
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            headline.forEachIndexed { index, (word, icon) ->
                Card(Modifier.weight(1f).height(120.dp)) {
                    WordCardContent(
                        word,
                        R.string.empire_legendary_highlight,
                        word.languageCode.uppercase(Locale.ROOT),
                        { Icon(icon, null, tint = ThemeColors.primaryAccent) },
                        "×" + word.solves,
                        ThemeColors.primaryAccent,
                        onShare?.let { share -> WordSelectAction({ share(it) }, word, index) },
                    )
                }
            }
        }
    }

    /** [EmpireSummary] as its compiled restart lambda (ComposeAction) calls it. */
    fun EmpireSummary(summary: WordEmpireSummary, onShare: ((Any?) -> Any?)?, composer: Composer, changed: Int) =
        invokeComposable(composer) { EmpireSummary(summary, onShare) }

    /** One owned word in the list: its royalty rate on the right; a tap runs [onClick]. */
    @JvmName("ownedWordItem")
    @Composable
    fun OwnedWordItem(word: OwnedWord, onClick: () -> Unit) {
        val star: @Composable () -> Unit = { Icon(Icons.Filled.Star, null, tint = ThemeColors.primaryAccent) }
        val icon = rememberComposableLambda(0x57524f57, true, star)
        val since = word.claimedAt.take(10).ifBlank { "—" }
        EmpireComponents.OwnedWordRow(
            Modifier.fillMaxWidth(),
            word.word.uppercase(Locale.ROOT),
            ThemeColors.royaltyAccent.value.toLong(),
            icon,
            word,
            R.string.empire_owned_since,
            since,
            onClick,
        )
    }

    /** [OwnedWordItem] as its compiled restart lambda (ComposeAction) calls it. */
    fun OwnedWordItem(word: OwnedWord, onClick: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) { OwnedWordItem(word, onClick) }
}
