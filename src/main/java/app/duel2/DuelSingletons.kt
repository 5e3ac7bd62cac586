package app.duel2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The duel error panel's button labels (ScreenContentLambda kind 0): retry, and dismiss. */
object DuelSingletons {
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text("Retry") }

    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text("Dismiss") }
}
