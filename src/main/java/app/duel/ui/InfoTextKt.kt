package app.duel.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.livefeed.LiveFeedViewModel
import app.ui.empire.invokeComposable
import app.wallet.AccountViewModel
import java.text.NumberFormat

/**
 * This package's composables under the compiled file class name that their restart lambdas (ComposeAction kinds
 * 0, 2, 3 and 4) call, each with an explicit composer; and the two composables that only those lambdas name.
 */
object InfoTextKt {
    fun AuthScreen(onAuthed: () -> Any?, viewModel: AccountViewModel, composer: Composer, changed: Int) =
        invokeComposable(composer) { app.duel.ui.AuthScreen(onAuthed, viewModel) }

    internal fun LiveFeedPanel(modifier: Modifier, viewModel: LiveFeedViewModel, composer: Composer, changed: Int) =
        invokeComposable(composer) { app.duel.ui.LiveFeedPanel(modifier, viewModel) }

    /** An amount in whole units, grouped by the locale; a dash without one. */
    @Composable
    @JvmName("amountLabel")
    fun AmountLabel(modifier: Modifier, amount: Long?) {
        Text(amount?.let { NumberFormat.getIntegerInstance().format(it) } ?: "—", modifier)
    }

    fun AmountLabel(modifier: Modifier, amount: Long?, composer: Composer, changed: Int) =
        invokeComposable(composer) { AmountLabel(modifier, amount) }

    /** Each item on its own line. */
    @Composable
    @JvmName("itemList")
    fun ItemList(items: List<*>, modifier: Modifier) {
        Column(modifier) { items.forEach { Text(it.toString()) } }
    }

    fun ItemList(items: List<*>, modifier: Modifier, composer: Composer, changed: Int) =
        invokeComposable(composer) { ItemList(items, modifier) }
}
