/*
 * Each restart lambda captures one argument and the change flags of its call, and when invoked
 * with a composer it calls that composable's compiled form again. It never reads p2, and it ors 1
 * into the saved flags before updateChangedFlags.
 */
package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import N.ComposeRuntime.updateChangedFlags
import app.duel2.DuelState
import com.selnovo.wordrush.core.network.FeedItem
import com.selnovo.wordrush.core.network.SupportTicketResp
import com.selnovo.wordrush.core.network.WalletHistoryItem
import com.selnovo.wordrush.core.network.WalletOverviewResp

/**
 * Restart lambda: recomposition calls ParticleDots again with the captured arguments, ignores p2,
 * and sets the lowest bit of the saved flags before updateChangedFlags adjusts them.
 */
internal class ParticleDotsLambda(private val state: ParticleState, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * Worked flags: a saved 0b100 becomes 0b101, and updateChangedFlags turns that into 0b011,
     * because a three-bit slot with only its upper bit set keeps only its lower one; a saved 0b110
     * comes out as 0b111.
     */
    override fun invoke(p1: Composer, p2: Int) { ParticleDots(state, p1, updateChangedFlags(changed or 1)) }
}

/**
 * Restarts OpponentProgress with the captured DuelState, so it draws whatever counts that object
 * holds when recomposition runs.
 */
internal class OpponentProgressLambda(private val s: DuelState, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { OpponentProgress(s, p1, updateChangedFlags(changed or 1)) }
}

/**
 * Same restart pattern as above, keeping the captured onSelect.
 */
internal class HintSectionLambda(private val onSelect: (Any?) -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { HintSection(onSelect, p1, updateChangedFlags(changed or 1)) }
}

internal class FeedItemCardLambda(private val item: FeedItem, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * This calls FeedItemCard's compiled form, which passes the captured item on to
     * app.duel.ui.FeedItemCard.
     */
    override fun invoke(p1: Composer, p2: Int) { FeedItemCard(item, p1, updateChangedFlags(changed or 1)) }
}

internal class SupportTicketItemLambda(private val ticket: SupportTicketResp, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { SupportTicketItem(ticket, p1, updateChangedFlags(changed or 1)); }
}

internal class TransactionRowLambda(private val tx: WalletHistoryItem, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { TransactionRow(tx, p1, updateChangedFlags(changed or 1)); }
}

internal class SectionDividerLambda(private val onClick: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * The three-argument call resolves to this package's compiled SectionDivider, not to the
     * one-argument composable that it wraps.
     */
    override fun invoke(p1: Composer, p2: Int) { SectionDivider(onClick, p1, updateChangedFlags(changed or 1)); }
}

internal class PanelTitleLambda(private val o: WalletOverviewResp, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * PanelTitle here is this package's compiled form, which forwards the captured overview to
     * app.wallet2.PanelTitle.
     */
    override fun invoke(p1: Composer, p2: Int) { PanelTitle(o, p1, updateChangedFlags(changed or 1)); }
}

/**
 * Same restart pattern; the captured content lambda is passed through unchanged.
 */
internal class AppThemeLambda(private val content: @Composable () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { AppTheme(content, p1, updateChangedFlags(changed or 1)); }
}
