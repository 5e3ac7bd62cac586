/*
 * Renders one of three Compose pieces chosen by kind, casting the untyped slots first, second and
 * third to whatever that branch needs. Kind 0 draws a row of letter tiles. Each tap runs a
 * SelectTileAction that reads and writes the selected-index state the caller passes in. Kind 1
 * lays out a support ticket card, and any other kind builds a top app bar. Callers must pair each
 * kind with matching slot types, because a mismatch only fails at the cast when invoke runs.
 */
package app.duel2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.screen.ScreenLambdas
import app.ui.common.TopBarIconContent
import com.selnovo.wordrush.core.network.SupportTicketResp
import theme.ThemeColors
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class BoardRowsContent(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Only 0 and 1 have their own branches; every other value falls through to the top bar.
        when (kind) {
            0 -> {
                // Kind 0 expects first to be the tile list and second the swap callback taking two
                // indices. Third is the state holding the selected index, or null when no tile is
                // selected.
                val items = first as List<DuelTileSlot>
                val onSwap = second as (Int, Int) -> Unit
                val selectedState = third as MutableState<Int?>
                items.forEachIndexed { index, slot ->
                    val isSelected = selectedState.value == index
                    // The remember keys are index and onSwap, so the click action is rebuilt only
                    // when those change. selectedState is not a key, so the remembered action
                    // keeps the state object it was first created with.
                    val onClick = remember(index, onSwap) {
                        // Kind 0 of SelectTileAction does the select, deselect or swap step.
                        // onSwap is cast to Serializable to fit the payload parameter, so a
                        // callback that isn't Serializable fails at this cast.
                        SelectTileAction(index, onSwap as Serializable, selectedState, 0)
                    } as () -> Unit
                    // Each tile is 56 by 56 dp with 12 dp corners. A selected tile uses the theme
                    // primary color for both fill and border; the others get a dark fill and a
                    // translucent white border.
                    Box(
                        Modifier.size(56.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (isSelected) ThemeColors.primary else Color(0xFF2A1A40))
                            .border(2.dp, if (isSelected) ThemeColors.primary else Color(0x66FFFFFF), RoundedCornerShape(12.dp))
                            .clickable(onClick = onClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The letter is black on the primary fill when selected, for contrast, and
                        // white on the dark fill otherwise.
                        Text(slot.letter, color = if (isSelected) Color.Black else Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            1 -> {
                // In kind 1 the ticket comes from first, while second and third are both strings.
                Column(Modifier.padding(12.dp)) {
                    val ticket = first as SupportTicketResp
                    Text(ticket.title, style = MaterialTheme.typography.titleSmall)
                    // Ticket metadata line
                    Text(
                        stringResource(2131624350, ticket.id, ticket.status, ticket.createdAt.orEmpty()),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Spacer(Modifier.height(6.dp))
                    // The body shows third, but its color depends on second. A blank second dims
                    // it to onSurfaceVariant, so with second " " and third "Hello" the text is
                    // muted even though it is not empty.
                    Text(
                        third as String,
                        color = if ((second as String).isBlank()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            else -> {
                // first is the navigation click, second the action click, and third the
                // ViewModel for the actions.
                TopAppBar(
                    title = ScreenLambdas.title,
                    navigationIcon = TopBarIconContent(first as () -> Unit, 7),
                    actions = TopBarActionsContent(second as () -> Unit, 6, third as ViewModel)
                )
            }
        }
    }
}
