/*
 * Builds two reusable composable content lambdas that each draw a colored circular dot, a gap and
 * a semibold 12sp label. The first runs in a ColumnScope and wraps its parts in a full-width
 * padded Row that is centered vertically, for use as card content. The second runs in a RowScope
 * and emits its parts directly into the caller's row, for use as button content.
 */
package app.livefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content: a colored dot followed by the label.
internal fun feedEntryContent(color: Color, text: String): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before the background so the fill is drawn inside the circle; in the
        // other order the dot would be painted as a square.
        Box(Modifier.size(8.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(10.dp))
        // The color is fixed to white here, while the button variant sets no color and takes the
        // ambient content color.
        Text(text, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

// Button content: a colored dot followed by the label.
internal fun dotLabelButtonContent(color: Color, text: String): @Composable RowScope.() -> Unit = {
    Box(Modifier.size(10.dp).clip(CircleShape).background(color))
    Spacer(Modifier.width(6.dp))
    Text(text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}
