/*
 * Lays out the leaderboard screen from one LbState snapshot: scope tabs, a fading card with the
 * player's own rank and league, then one body chosen from loading, error and row state. Tab
 * changes and retries both go through the view model's select, and the share callback is passed
 * straight to the card.
 */
package app.leaderboard

import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import com.selnovo.wordrush.R

@Composable
internal fun LeaderboardContent(
    padding: PaddingValues,
    state: MutableState<LbState>,
    viewModel: LeaderboardViewModel,
    context: Context,
    listener: AnalyticsTracker,
    onShare: () -> Unit,
) {
    // Read once so the tabs, the visibility check and the body branch all use the same snapshot.
    val s = state.value
    Column(
        Modifier
            .padding(padding)
            .fillMaxSize(),
    ) {
        TabSelector(
            scope = s.scope,
            onSelect = viewModel::select,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )
        androidx.compose.animation.AnimatedVisibility(
            visible = s.youRank > 0 || s.yourLeague != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Score comes from the row flagged isMe and is null when the player is not among the
            // rows; onShare is never null here, so the share button always shows.
            TierInfo(
                tier = state.value.yourLeague,
                onShare = onShare,
                rank = state.value.youRank,
                score = state.value.rows.firstOrNull { it.isMe }?.score,
            )
        }
        when {
            // Branch order matters: the spinner appears only while there are no rows, so a reload
            // keeps the old rows on the podium, and an error with rows present also falls through
            // to the podium.
            s.loading && s.rows.isEmpty() -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }

            // Retry reselects the scope read from the view model at click time.
            s.error != null && s.rows.isEmpty() -> HeaderRow(
                title = stringResource(R.string.lb_error_title),
                subtitle = s.error ?: "",
                onRetry = { viewModel.select(viewModel.state.value.scope) },
            )

            s.rows.isEmpty() -> HeaderRow(
                title = stringResource(R.string.lb_empty_title),
                subtitle = stringResource(R.string.lb_empty_body),
                onRetry = { viewModel.select(viewModel.state.value.scope) },
            )

            else -> Podium(rows = s.rows)
        }
    }
}
