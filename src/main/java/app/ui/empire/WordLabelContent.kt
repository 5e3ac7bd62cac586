/*
 * Draws a small two-line block: a muted, single-line label above a large monospaced value in the
 * accent colour, separated by a 2 dp gap.
 */
package app.ui.empire

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WordLabelContent(label: String, value: String, accent: Color) {
    Column(Modifier.padding(10.dp)) {
        Text(
            label,
            color = Color(0xFFB6C0D6),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(Modifier.height(2.dp))
        // The value has no maxLines or overflow setting, so unlike the label, a long value can
        // wrap onto several lines.
        Text(
            value,
            color = accent,
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily.Monospace
        )
    }
}
