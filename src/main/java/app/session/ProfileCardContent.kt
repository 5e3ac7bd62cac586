/*
 * Lays out the public profile editing card and wires each control to a callback, while every value
 * shown comes from the caller: the name, toggle and status lines from state, the choice from
 * selected and items, and the menu's open flag from expanded. The card writes only the open flag
 * itself. Every other control just reports through onName, onSelect, onVisible or onSave, and the
 * card shows a change only when the caller updates state or passes a new selected on a later
 * recomposition. ProfileCardBody builds a ProfileCardContent from its arguments and invokes it at
 * once, which keeps the class private.
 */
package app.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R

// Content of the public profile card: display name field, selection menu, toggle row, save button and status lines.
private class ProfileCardContent(
    private val state: PublicProfileUi,
    private val onName: (String) -> Unit,
    private val onSave: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val selected: Any,
    private val items: List<Any>,
    private val onSelect: (Any) -> Unit,
    private val onVisible: (Boolean) -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // All children stack in this padded column with a 10 dp gap between each pair, so the
        // conditional status lines at the end add their own gap only when shown.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(R.string.public_profile_display_name),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.public_profile_display_name_help),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The field shows state.displayName, so typed text appears only after onName
            // stores it back into state.
            OutlinedTextField(
                value = state.displayName,
                onValueChange = onName,
                modifier = Modifier.fillMaxWidth(1f),
                label = { Text(text = stringResource(R.string.public_profile_display_name)) },
                singleLine = true,
            )
            // Open and closed live in the caller's expanded state, so the caller can read or reset
            // it. Tapping the anchor field writes the new value through this remembered lambda,
            // which keeps the same instance across recompositions.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = remember { { expanded.value = it } },
            ) {
                // Read-only with a no-op onValueChange: the field only shows selected as text,
                // and menuAnchor ties the menu's position and tap handling to it.
                OutlinedTextField(
                    value = selected.toString(),
                    onValueChange = {},
                    readOnly = true,
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                )
                // Dismissing the menu without a choice, for example by tapping outside it, only
                // closes it and leaves selected as it was.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Each entry is labelled by its toString, the same text the anchor field uses.
                    // onSelect receives the item object itself, and the menu closes after the
                    // callback returns.
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(text = item.toString()) },
                            onClick = {
                                onSelect(item)
                                expanded.value = false
                            },
                        )
                    }
                }
            }
            // The switch shows state.flagVisible and passes the requested value to onVisible; it only
            // moves once state changes.
            ListItem(
                headlineContent = { Text(text = stringResource(R.string.public_profile_visible)) },
                supportingContent = { Text(text = stringResource(R.string.public_profile_visible_help)) },
                trailingContent = {
                    Switch(checked = state.flagVisible, onCheckedChange = onVisible)
                },
            )
            // Disabled while state.busy is true, so onSave cannot be triggered again until the
            // caller clears busy.
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth(1f),
                enabled = !state.busy,
            ) {
                Text(text = stringResource(R.string.save))
            }
            // The confirmation appears only while state.saved is true, so the caller decides how
            // long it stays.
            if (state.saved) {
                Text(
                    text = stringResource(R.string.public_profile_saved),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // A blank or whitespace-only error hides this line entirely, so an empty string works
            // as no error.
            if (!state.error.isBlank()) {
                Text(
                    text = state.error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/** The public profile card's body: display name, one choice from [items], visibility, save and the status lines. */
@Composable
fun ColumnScope.ProfileCardBody(
    state: PublicProfileUi, onName: (String) -> Unit, onSave: () -> Unit, expanded: MutableState<Boolean>,
    selected: Any, items: List<Any>, onSelect: (Any) -> Unit, onVisible: (Boolean) -> Unit,
) = ProfileCardContent(state, onName, onSave, expanded, selected, items, onSelect, onVisible)(this)
