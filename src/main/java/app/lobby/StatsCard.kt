/*
 * Lays out a one-row summary card: an icon tile on the left, a title and description taking the
 * leftover width, and a badge on the right. The accent colour drives every coloured part: the icon
 * tint, the title, the tile fill at 22% alpha and the badge fill at badgeAlpha scaled by 0.85.
 * Every text has a maxLines cap, so long values shorten instead of growing the row.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun StatsCard(
    glyph: ImageVector,
    primary: String,
    secondary: String,
    tertiary: String,
    accent: Color,
    badgeAlpha: Float,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon tile tinted with the accent colour
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(accent.copy(alpha = 0.22f)),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so accessibility services skip the icon and the title
            // text has to carry its meaning.
            Icon(glyph, contentDescription = null, modifier = Modifier.size(24.dp), tint = accent)
        }
        // weight(1f) gives the text column the width left after the fixed 44 dp tile and the
        // badge, which sizes to its own text; without it the badge could be pushed off a narrow
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                primary,
                color = accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.1.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The description may wrap to two lines before it ends in an ellipsis, while the title
            // is held to one.
            Text(
                secondary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // Badge fill alpha is badgeAlpha × 0.85, so 1.0 gives 0.85 and 0.5 gives 0.425; Color.copy
        // expects an alpha in 0..1.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(accent.copy(alpha = badgeAlpha * 0.85f))
                .padding(horizontal = 14.dp, vertical = 8.dp),
        ) {
            // maxLines is 1 but overflow is left at its default, so a long badge value is clipped
            // rather than ending in an ellipsis.
            Text(
                tertiary,
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.4.sp,
                maxLines = 1,
            )
        }
    }
}
