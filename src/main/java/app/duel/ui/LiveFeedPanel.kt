package app.duel.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.livefeed.LiveFeedViewModel
import app.livefeed.autoScrollLoop
import app.livefeed.dotLabelButtonContent
import app.livefeed.feedEntryContent
import app.livefeed.poll
import app.theme.Palette
import com.selnovo.wordrush.core.network.FeedItem
import kotlinx.coroutines.launch

/**
 * The live feed: the newest events as an auto-scrolling ticker, refreshed every 30 s while shown. A failed load with
 * nothing to show offers a retry.
 */
@Composable
internal fun LiveFeedPanel(modifier: Modifier, viewModel: LiveFeedViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(viewModel) { viewModel.poll() }
    LaunchedEffect(scroll) { autoScrollLoop(scroll) }
    val error = state.error
    if (state.items.isEmpty() && error != null) {
        TextButton(onClick = { scope.launch { viewModel.refresh() } }, modifier = modifier, content = dotLabelButtonContent(Color(0xFFC62828), error))
        return
    }
    Row(modifier.horizontalScroll(scroll), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        state.items.forEach { item -> FeedItemCard(item) }
    }
}

/** One event of the feed as a card. */
@Composable
fun FeedItemCard(item: FeedItem) {
    Card(colors = CardDefaults.cardColors(containerColor = Palette.Card), content = feedEntryContent(feedColor(item), feedText(item)))
}

/** Jackpots gold, duels violet, other events (answers) green. */
private fun feedColor(item: FeedItem): Color = when {
    item.type.contains("jackpot") -> Palette.Gold
    item.type.contains("duel") -> Palette.Violet
    else -> Palette.Green
}

/** "actor · word +amount currency", leaving out the parts the event lacks. */
private fun feedText(item: FeedItem): String =
    listOf(item.actor, item.word).filter { it.isNotBlank() }.joinToString(" · ") +
        item.amount?.let { " +$it ${item.currency.orEmpty()}".trimEnd() }.orEmpty()
