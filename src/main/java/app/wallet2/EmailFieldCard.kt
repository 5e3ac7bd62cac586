/*
 * Renders the email card: a header row with icon, title, description and an optional Change
 * button, then an input row while the field is open, then a status line. The card and the caller
 * share three MutableState holders. `fieldOpen` switches the input row on, `emailState` holds the
 * typed text and `invalidEmail` drives the error styling. Each edit goes through
 * FieldInputHandler, which writes the text and clears the error. The send button hands the current
 * text to `onAction`. `status`, `onRecord`, `sending` and `recordedEmail` are fixed at
 * construction, so the caller must build a new card to change them.
 */
package app.wallet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.StatusColor
import com.selnovo.wordrush.R

/**
 * A `ColumnScope` content lambda. `fieldOpen.value` being true opens the text field. While
 * `sending` is true, the button is disabled and shows the spinner.
 */
class EmailFieldCard(
    private val status: String?,
    private val onRecord: Boolean,
    private val fieldOpen: MutableState<Boolean>,
    private val sending: Boolean,
    private val onAction: Function1<String, Unit>,
    private val emailState: MutableState<String>,
    private val invalidEmail: MutableState<Boolean>,
    private val recordedEmail: String
) : @Composable (ColumnScope) -> Unit {

    /**
     * The `scope` receiver is never read. The `weight` modifiers below come from the receivers of
     * the Row and Column lambdas they sit in.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {

        // This inner Column adds its own padding, so the content is inset 12dp left and right and
        // 10dp top and bottom inside whatever column invokes the card.
        Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the title and description texts.
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AccentColor
                )
                Spacer(Modifier.width(8.dp))
                // `weight(1f)` gives the text column all the width left after the 20dp icon and
                // 8dp spacer, which pushes the Change button to the end of the row.
                Column(Modifier.weight(1f)) {
                    // With email recorded and the field closed, the title asks for a valid
                    // address. In every other state it is the plain label.
                    val title = when {
                        // Reading `fieldOpen.value` during composition subscribes the card to it.
                        // Opening the field therefore recomposes the card and switches the title
                        // back to the plain label.
                        onRecord && !fieldOpen.value -> stringResource(
                            R.string.enter_a_validemail_address
                        )

                        else -> stringResource(
                            R.string.email_address
                        )
                    }
                    Text(
                        text = title,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Text(
                        stringResource(R.string.email_description),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp
                    )
                }
                // "Change" only opens the field by setting `fieldOpen`. Nothing in this card
                // closes it again.
                if (onRecord && !fieldOpen.value) {
                    // Opening the field hides this button and shows the input row in the same
                    // recomposition, because both read the same `fieldOpen` value.
                    TextButton(
                        onClick = { fieldOpen.value = true }
                    ) {
                        Text(stringResource(R.string.change))
                    }
                }
            }
            // The input row exists only while the field is open. When it closes, the text field
            // leaves composition, but the typed text survives in `emailState` because the caller
            // owns it.
            if (fieldOpen.value) {
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // `remember` keeps one handler for this position across recompositions. Mode 0
                    // makes each edit store the trimmed text and set `invalidEmail` to false, so
                    // the error clears on the first keystroke. Because the stored value is
                    // trimmed, a trailing space typed by the user disappears at once. Nothing in
                    // this card sets `invalidEmail` to true, so the error text only appears when
                    // the caller sets it.
                    OutlinedTextField(
                        value = emailState.value,
                        onValueChange = remember { FieldInputHandler(emailState, invalidEmail, 0) },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.email_address)) },
                        supportingText = if (invalidEmail.value) {
                            { Text(stringResource(R.string.invalid_email)) }
                        } else null,
                        isError = invalidEmail.value,
                        singleLine = true
                    )
                    // 56dp matches the Material 3 minimum text field height, so the button lines
                    // up with the input box in this top-aligned row. `onAction` receives
                    // `emailState.value` as read at click time. The button is disabled while
                    // `sending` is true, so no second send can start.
                    Button(
                        onClick = { onAction(emailState.value) },
                        modifier = Modifier.height(56.dp),
                        enabled = !sending,
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        content = { LoadingButtonContent(sending).invoke(this) }
                    )
                }
            }
            // `&&` binds tighter than `||`. The message is hidden when `status` is null,
            // or when email is recorded and `recordedEmail` is blank. With `onRecord` false,
            // any non-null `status` is shown.
            val message = if (status == null || onRecord && recordedEmail.isBlank()) null else status
            // Example: with status "Saved" and `onRecord` true, a blank `recordedEmail` hides the
            // line, while any non-blank `recordedEmail` shows it.
            if (message != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = message,
                    color = StatusColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }
    }
}
