package app.duel2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/** The actions of BoardRowsContent kind 2's top bar (kind 6): one button running [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun TopBarActionsContent(onClick: () -> Unit, kind: Int, viewModel: ViewModel): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onClick) { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") }
}
