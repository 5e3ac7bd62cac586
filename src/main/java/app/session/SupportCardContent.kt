/*
 * Renders the support-request form as Compose UI that holds no state of its own. Every value shown
 * comes from SupportUiState or the constructor, and user actions leave only through the callbacks.
 * The dropdown's open flag is a MutableState owned by the caller and shared with GameSelector, so
 * both the menu box and the selector read and write the same value. The send button and the status
 * lines follow busy, description, sentId and error, so the caller must update the state to show
 * progress.
 */
package app.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lobby.GameSelector

/**
 * Content of the support card: header, dropdown selector, message field, send button and status lines.
 */
class SupportCardContent(
    private val state: SupportUiState,
    private val onDescription: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val category: String,
    private val items: List<String>,
    private val onCategory: (String) -> Unit,
) {
    /**
     * The opt-in is needed because ExposedDropdownMenuBox is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // With a null contentDescription, accessibility services skip the icon and read
                // only the title text.
                Icon(Icons.Filled.Info, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(2131624351), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(6.dp))
            Text(text = stringResource(2131624333), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(12.dp))
            // The remembered lambda writes each expand request from the box into the shared
            // expanded state. remember keeps the same lambda instance across recompositions. The
            // selector receives the current category and the items and reports a pick through
            // onCategory.
            ExposedDropdownMenuBox(expanded.value, onExpandedChange = remember { { value: Boolean -> expanded.value = value } }) { GameSelector(mode = category, expanded = expanded, items = items, onSelect = onCategory) }
            Spacer(Modifier.height(8.dp))
            // The field always shows state.description, and every edit goes to onDescription, so typed
            // text appears only once the caller updates the state.
            val description = state.description
            // minLines = 3 keeps the field at least three lines tall, even when empty.
            OutlinedTextField(description, onDescription, Modifier.fillMaxWidth(), label = { Text(text = "") }, minLines = 3)
            // Sending needs a non-blank message and no request in flight
            val enabled = !state.busy && description.isNotBlank()
            // The full-width button runs onSubmit and stays disabled while busy or blank.
            TextButton(onClick = onSubmit, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) { Text(text = "", color = MaterialTheme.colorScheme.onPrimaryContainer) }
            // A sentId above zero counts as a sent request and is formatted into the confirmation
            // string. For example, 42 shows the message with 42, while 0 or a negative value hides
            // the line.
            if (state.sentId > 0) Text(stringResource(2131624349, state.sentId), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 6.dp))
            // A non-blank error shows in the theme's error color. This check is independent of
            // sentId, so both lines can appear together.
            if (state.error.isNotBlank()) Text(text = state.error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 6.dp))
        }
    }
}
