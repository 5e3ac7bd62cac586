package app.wordrush.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.duel.ui.LiveFeedPanel
import app.livefeed.LiveFeedViewModel
import app.ui.empire.WordEmpireViewModel
import components.WordEmpireSummaryCard

/** The lobby's live feed and Word Empire summary: their view models, and what a tap on the summary opens. */
internal class LobbyFeeds(val liveFeed: LiveFeedViewModel, val empire: WordEmpireViewModel, val onWordEmpire: () -> Unit)

/** Set by LobbyScreen when the route hands it the two view models; the lobby board shows them at its end. */
internal val LocalLobbyFeeds = staticCompositionLocalOf<LobbyFeeds?> { null }

/** The Word Empire summary card (loaded on entry; a tap opens the Word Empire) and the live feed ticker. */
@Composable
internal fun LobbyFeedsSection() {
    val feeds = LocalLobbyFeeds.current ?: return
    val empire = feeds.empire.uiState.collectAsState()
    LaunchedEffect(feeds.empire) { feeds.empire.loadWordEmpire() }
    empire.value.data?.summary?.let { summary ->
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().clickable(onClick = feeds.onWordEmpire)) { WordEmpireSummaryCard(summary) }
    }
    LiveFeedPanel(Modifier.fillMaxWidth(), feeds.liveFeed)
}
