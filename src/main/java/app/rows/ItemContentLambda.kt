package app.rows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.wallet2.TransactionRow
import com.selnovo.wordrush.core.network.WalletHistoryItem

/** The content of one lazy-list item at an index of [items]; kind 1 is the wallet history's transaction row. */
class ItemContentLambda(
    val items: List<*>,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { TransactionRow(items[index] as WalletHistoryItem) }
        (body as (Composer, Int) -> Unit).invoke(composer, N.d_2.Y(changed or 1))
    }
}
