package app.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

// The pieces ScreenContentLambda kinds 6 (tabs) and 7 (clear-query button) name in this package.

/** A tab's click: [selection] becomes [index]. */
class SelectIndex(private val index: Int, private val selection: MutableIntState) : () -> Unit {
    override fun invoke() {
        selection.intValue = index
    }
}

object WalletSingletons {
    val iconContent: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = "Clear") }
}
