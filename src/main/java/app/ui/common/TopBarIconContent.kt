package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** A top bar's navigation icon (kind 7: back) running [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun TopBarIconContent(onClick: () -> Unit, kind: Int): @Composable () -> Unit = {
    IconButton(onClick = onClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}
