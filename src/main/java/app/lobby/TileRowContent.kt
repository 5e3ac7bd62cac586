/*
 * Draws one tappable square tile per TileItem inside a FlowRow and tracks the selected tile
 * through the shared selectedIndex state. A selected tile animates its background to the accent
 * colour, grows and drops its border. Taps go through a remembered SelectTileAction built from the
 * index, the swap callback and the selection state.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.lobby

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.duel2.SelectTileAction
import app.duel2.SwapTileReference
import theme.ThemeColors

@Composable
fun FlowRowScope.TileRowContent(
    tiles: List<TileItem>,
    tileSize: Dp,
    onTileClick: SwapTileReference,
    selectedIndex: MutableState<Int?>,
    tilePadding: Float,
) {
    tiles.forEachIndexed { index, tile ->
        val selected = selectedIndex.value == index
        val bg by animateColorAsState(
            if (selected) ThemeColors.accent else MaterialTheme.colorScheme.surfaceVariant,
            label = "tile",
        )
        val fg = if (selected) Color.Black else MaterialTheme.colorScheme.onSurface
        val baseMod = Modifier.size(tileSize)
        // scale is a draw-layer transform, so the selected tile looks 12% larger without changing
        // its layout size or shifting its neighbours.
        val mod = baseMod.scale(if (selected) 1.12f else 1f)
        // clip comes before background so the fill follows the 14 dp rounded corners.
        val borderMod = mod
            .clip(RoundedCornerShape(14.dp))
            .background(bg)
            .border(
                width = if (selected) 0.dp else 2.dp,
                color = ThemeColors.accent.copy(alpha = 0.6f),
                shape = RoundedCornerShape(14.dp),
            )
        // Keyed on index and the callback, so the action is rebuilt only when either of them
        // changes.
        val toggleSelection = remember(index, onTileClick) {
            SelectTileAction(index, onTileClick, selectedIndex, 1)
        }
        val tileClickable = borderMod.clickable { toggleSelection() }
        Box(tileClickable, contentAlignment = Alignment.Center) {
            Text(
                text = tile.value,
                modifier = Modifier,
                color = fg,
                fontSize = tilePadding.sp,
                fontWeight = FontWeight.Black,
                maxLines = 1,
            )
        }
    }
}
