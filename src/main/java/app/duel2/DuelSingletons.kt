package app.duel2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The duel error panel's button labels (ScreenContentLambda kind 0): retry, and dismiss. */
object DuelSingletons {
    val optionalButtonContent: @Composable RowScope.() -> Unit = { Text("Retry") }

    val buttonContent: @Composable RowScope.() -> Unit = { Text("Dismiss") }
}
