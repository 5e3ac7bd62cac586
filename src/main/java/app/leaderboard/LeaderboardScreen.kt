/*
 * Shows the leaderboard route's screen. Entering it reloads the tab already held in the view
 * model's state, and a pending promotion is shown as a snackbar. LeaderboardContent fills the body
 * with the scope's state, the tracker and the share callback. The snackbar has to be shown before
 * promotedTo is cleared, because showPromotionSnackbar does the clearing.
 */
package app.leaderboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.analytics.AnalyticsTracker

/**
 * The leaderboard route: top bar with back, the promotion snackbar and the tab's content; entering it loads the
 * current tab. [onShare] shares my rank (ShareAction kind 1 over [LeaderboardViewModel.state]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardScreen(onBack: () -> Unit, viewModel: LeaderboardViewModel, tracker: AnalyticsTracker, onShare: () -> Unit) {
    val context = LocalContext.current
    val snackbar = remember { SnackbarHostState() }
    val state = viewModel.state
    // Keyed on the view model, so select runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.select(state.value.scope) }
    // Keyed on promotedTo, so a new league restarts the effect. Once showPromotionSnackbar sets it
    // back to null, the effect runs again and returns at once without a snackbar.
    LaunchedEffect(state.value.promotedTo) { showPromotionSnackbar(snackbar, context, viewModel, state) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = LeaderboardSingletons.title,
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding -> LeaderboardContent(padding, state, viewModel, context, tracker, onShare) }
}
