/*
 * Two private composables that forward their arguments unchanged, one to LobbyScreen with six
 * navigation callbacks and the view model, the other to GalvaNexCard.
 */
package app.lobby

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.wordrush.ui.GalvaNexCard
import app.wordrush.ui2.LobbyScreen
import com.selnovo.wordrush.core.network.GalvaNexBlock

/**
 * The arguments are passed to LobbyScreen by position, so this order must match its parameter
 * order.
 */
@Composable
private fun HomeScreenComposable(
    onWallet: () -> Unit,
    onLeaderboard: () -> Unit,
    onSolo: () -> Unit,
    onTower: () -> Unit,
    onCoopPlay: () -> Unit,
    onQuickMatch: () -> Unit,
    viewModel: GameViewModel,
) = LobbyScreen(onWallet, onLeaderboard, onSolo, onTower, onCoopPlay, onQuickMatch, viewModel)

/**
 * The nullable amount, level, timestamp, block and onClick reach GalvaNexCard as given, null
 * included.
 */
@Composable
private fun GalvaNexComposable(
    amount: Double?,
    galvaNex: String,
    level: Int?,
    timestamp: Long?,
    modifier: Modifier,
    block: GalvaNexBlock?,
    onClick: (() -> Unit)?,
) = GalvaNexCard(amount, galvaNex, level, timestamp, modifier, block, onClick)
