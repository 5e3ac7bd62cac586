package app.audio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A divider between sections that runs [onClick] when tapped; only its restart lambda names it. */
@Composable
fun SectionDivider(onClick: () -> Unit) {
    HorizontalDivider(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp))
}
