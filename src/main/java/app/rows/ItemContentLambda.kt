package app.rows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.empire.invokeComposable
import app.wallet2.TransactionRow
import com.selnovo.wordrush.core.network.WalletHistoryItem

/** The content of one lazy-list item at an index of [items]; kind 1 is the wallet history's transaction row. */
class ItemContentLambda(
    val items: List<*>,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        invokeComposable(composer, N.ComposeRuntime.updateChangedFlags(changed or 1)) { TransactionRow(items[index] as WalletHistoryItem) }
}
