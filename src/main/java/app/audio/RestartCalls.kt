package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.duel2.DuelState
import app.ui.empire.invokeComposable
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.core.network.FeedItem
import com.selnovo.wordrush.core.network.SupportTicketResp
import com.selnovo.wordrush.core.network.WalletHistoryItem
import com.selnovo.wordrush.core.network.WalletOverviewResp

// The composables of this package's restart lambdas (ParticleDotsLambda, CurrencyAmountRowLambda, ...) in the
// compiled form those lambdas call: the same arguments, then the composer and its change flags. Each runs its
// composable as a composable lambda, which at run time is a function of the composer and the flags.

fun ParticleDots(state: ParticleState, composer: Composer, changed: Int) = invokeComposable(composer, changed) { ParticleDots(state) }

fun OpponentProgress(s: DuelState, composer: Composer, changed: Int) = invokeComposable(composer, changed) { OpponentProgress(s) }

fun HintSection(onSelect: (Any?) -> Unit, composer: Composer, changed: Int) = invokeComposable(composer, changed) { LobbyUi.SoundPackMenu(onSelect) }

fun FeedItemCard(item: FeedItem, composer: Composer, changed: Int) = invokeComposable(composer, changed) { app.duel.ui.FeedItemCard(item) }

fun SupportTicketItem(ticket: SupportTicketResp, composer: Composer, changed: Int) =
    invokeComposable(composer, changed) { app.ui.shared.SupportTicketItem(ticket) }

fun TransactionRow(tx: WalletHistoryItem, composer: Composer, changed: Int) = invokeComposable(composer, changed) { app.wallet2.TransactionRow(tx) }

fun SectionDivider(onClick: () -> Unit, composer: Composer, changed: Int) = invokeComposable(composer, changed) { SectionDivider(onClick) }

fun PanelTitle(o: WalletOverviewResp, composer: Composer, changed: Int) = invokeComposable(composer, changed) { app.wallet2.PanelTitle(o) }

fun AppTheme(content: @Composable () -> Unit, composer: Composer, changed: Int) = invokeComposable(composer, changed) { app.theme.AppTheme(content) }

fun CurrencyAmountRow(
    label: String, amount: Double, color: Color, modifier: Modifier, secondaryAmount: Double, tertiaryAmount: Double,
    caption: String, composer: Composer, changed: Int,
) = invokeComposable(composer, changed) { app.lobby.CurrencyAmountRow(label, amount, color, modifier, secondaryAmount, tertiaryAmount, caption) }
