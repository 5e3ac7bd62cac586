/*
 * Builds lazy-list content or handles a QR scan result by reading four untyped slots and casting
 * each one according to kind. For kind 0 the secondary constructor puts rest in second and
 * promoIds in third, which swaps the parameter order, and invoke reads them back in that slot
 * order. Kind 0 and the fallback kind add items to a LazyListScope, and each row's key comes from
 * IndexedItemLambda over the list. Kind 1 writes to two MutableState holders. A slot holding the
 * wrong runtime type makes its cast throw.
 */
package app.leaderboard

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.ui.empire.WordSummaryItem
import app.ui.empire.WordSummarySingletons
import app.wallet2.WalletScreens
import com.journeyapps.barcodescanner.ScanIntentResult
import com.selnovo.wordrush.core.network.WordEmpireResp

/**
 * Content lambdas for the leaderboard screen, selected by [kind]:
 *
 *  * kind 0 → podium, promotion header, the remaining rows and the danger header.
 *  * kind 1 → handles a scanned QR code as a wallet address.
 *  * other kinds → the word-empire summary list.
 */
class ScreenContent(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
) : (Any) -> Unit {

    // Kind 0: podium + promotion header + remaining rows + danger header.
    constructor(
        top3: List<Any>,
        promoIds: Set<Any>,
        rest: List<Any>,
        dangerIds: Set<Any>,
    ) : this(top3, rest, promoIds, dangerIds, 0)

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                val top3 = first as List<Any>
                val rest = second as List<Any>
                val promoIds = third as Set<Any>
                val dangerIds = fourth as Set<Any>
                // The podium item is added only when at least one top row exists, and it receives
                // the whole top3 list.
                if (top3.isNotEmpty()) {
                    scope.item {
                        PodiumRowContent(
                            top3 = top3,
                            maxNameLines = 2,
                        ).invoke()
                    }
                }
                // Each header appears only when its id set is non-empty, so an empty promoIds or
                // dangerIds set adds no header item.
                if (promoIds.isNotEmpty()) {
                    scope.item(content = LeaderboardSingletons.promoHeader)
                }
                // Each remaining row becomes one item whose key is ItemKeyLambda(9) applied to
                // rest[index]; contentType is null for every row.
                scope.items(
                    count = rest.size,
                    key = IndexedItemLambda(ItemKeyLambda(9), rest, 0),
                    contentType = { null },
                ) { index ->
                    ItemContentLambda(rest, promoIds, dangerIds, 1).invoke(this, index)
                }
                if (dangerIds.isNotEmpty()) {
                    scope.item(content = LeaderboardSingletons.dangerHeader)
                }
            }
            1 -> {
                // Accepts a bare address or a "solana:" URI; anything else shows the error.
                val result = arg as ScanIntentResult
                val invalidQrMsg = first as String
                val ctx = second as Context
                val to = third as MutableState<String?>
                val addrError = fourth as MutableState<String?>
                // Null contents returns at once, leaving both the recipient and the error state
                // unchanged.
                val scanned = result.contents ?: return
                val trimmed = scanned.trim()
                // For "solana:ABC?amount=1" the first 7 characters are dropped, and the text is
                // cut at the first '?' and then at the first '&', leaving "ABC".
                val valid = if (trimmed.startsWith("solana:", ignoreCase = true)) {
                    val valid2 = trimmed.substring(7)
                        .substringBefore('?')
                        .substringBefore('&')
                    valid2.trim()
                } else {
                    trimmed
                }

                val trimmed2 = valid.trim()
                // Both branches above already trimmed valid, so testing trimmed2 against the
                // pattern checks the same text that is stored.
                val matches = if (WalletScreens.addressPattern.matches(trimmed2)) {
                    valid
                } else {
                    null
                }

                // A match fills the recipient and clears any earlier error; otherwise the message
                // is stored as the field error and also shown as a short toast.
                if (matches != null) {
                    to.value = matches
                    addrError.value = null
                } else {
                    addrError.value = invalidQrMsg
                    Toast.makeText(ctx, invalidQrMsg, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val scope = arg as LazyListScope
                val resp = first as WordEmpireResp
                val shareController = second as AnalyticsTracker
                val ctx = third as Context
                val retry = fourth as () -> Unit
                // Items go in fixed order: summary parts 1 and 2, the kind-6 ScreenLambda, part 3
                // only when summary items exist, the list header, then the rows.
                scope.item { WordSummaryItem(resp, 1).invoke() }
                scope.item { WordSummaryItem(resp, 2).invoke() }
                scope.item {
                    ScreenLambda(resp, shareController, ctx, retry, 6).invoke()
                }
                if (resp.summary.items.isNotEmpty()) {
                    scope.item { WordSummaryItem(resp, 3).invoke() }
                }
                scope.item(content = WordSummarySingletons.listHeader)
                val rows = resp.rows
                // Row keys come from ItemKeyLambda(15) over rows, and each row is drawn by
                // ItemContentLambda kind 2 with ctx and retry.
                scope.items(
                    count = rows.size,
                    key = IndexedItemLambda(ItemKeyLambda(15), rows, 3),
                    contentType = { null },
                ) { index ->
                    ItemContentLambda(rows, ctx, retry, 2).invoke(this, index)
                }
            }
        }
    }

}
