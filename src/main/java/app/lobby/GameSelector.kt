/*
 * Builds a read-only dropdown that shows the current label and lists the options, with its open
 * flag held in a MutableState the caller owns. The box's expand callback, the menu's dismiss
 * callback and each item's click all write that same flag, so the caller can also open or close
 * the menu from outside. A pick is reported only through onSelect; the shown label changes only
 * when the caller passes a new one.
 */
package app.lobby

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameSelector(
    label: String,
    items: List<LanguageOption>,
    onSelect: (LanguageOption) -> Unit,
    expanded: MutableState<Boolean>,
) {
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // onValueChange does nothing and readOnly is set, so the label cannot be typed over;
        // tapping the field only toggles the flag through onExpandedChange.
        TextField(
            value = label,
            onValueChange = {},
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            readOnly = true,
            label = { Text("Select") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // The label also serves as the selected name, so the item whose name equals it is
            // drawn bold.
            LanguageMenuItems(items, label, onSelect, expanded)
        }
    }
}

// One item per option; picking one closes the menu before reporting the choice
@Composable
fun ColumnScope.LanguageMenuItems(
    items: List<LanguageOption>,
    selected: String,
    onSelect: (LanguageOption) -> Unit,
    open: MutableState<Boolean>,
) {
    for (item in items) {
        DropdownMenuItem(
            text = {
                Text(item.name, fontWeight = if (item.name == selected) FontWeight.Bold else null)
            },
            onClick = {
                open.value = false
                onSelect(item)
            },
        )
    }
}
