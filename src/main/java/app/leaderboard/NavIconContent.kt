package app.leaderboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** A top bar's back button running [nav] (kind 0: the leaderboard, 8: the Word Empire). */
@Suppress("UNUSED_PARAMETER")
fun NavIconContent(nav: () -> Unit, kind: Int): @Composable () -> Unit = {
    IconButton(onClick = nav) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}
