/*
 * Sign-in is driven from the account view model's state flow. Entering the screen starts signIn.
 * The phase then picks a spinner, a retry button or a signed-in line, and any error shows below
 * whatever the phase. The link-by-code part lives in two remembered local states, a toggle and the
 * typed code, which survive recomposition but not leaving the screen. The screen is left only by
 * watching the phase reach Authed, never directly from a button.
 */
package app.duel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.wallet.AccountViewModel
import app.wallet.AuthPhase
import app.wallet.FieldUpdateAction
import com.selnovo.wordrush.R
import kotlinx.coroutines.launch

/**
 * The "auth" route: the device signs itself in on entry (stored token, else challenge and login, else register);
 * a failure offers a retry, and a 6-digit transfer code links this device to an existing player. [onAuthed] leaves
 * the screen once signed in (the route passes its NavActionFunction, which opens "game" and pops "auth").
 */
@Composable
fun AuthScreen(onAuthed: () -> Any?, viewModel: AccountViewModel) {
    val state by viewModel.state.collectAsState()
    val showCode = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    // Keyed on Unit, so sign-in starts once each time the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.signIn() }
    // Keyed on the phase, so onAuthed runs on each change into Authed, including the first
    // composition if the state is already Authed.
    LaunchedEffect(state.phase) { if (state.phase == AuthPhase.Authed) onAuthed() }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        when (state.phase) {
            AuthPhase.Working -> { CircularProgressIndicator(); Text(stringResource(R.string.auth_signing_in)) }
            // A retry simply calls signIn again; nothing here counts attempts.
            AuthPhase.NeedsRetry -> Button(onClick = { viewModel.signIn() }) { Text(stringResource(R.string.action_retry)) }
            AuthPhase.Authed -> Text(stringResource(R.string.auth_signed_in))
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.showLinkOption) {
            // Hands the showCode toggle to FieldUpdateAction kind 1 and invokes that action at
            // once with null.
            TextButton(onClick = { FieldUpdateAction(showCode, 1)(null) }) { Text(stringResource(R.string.auth_have_code)) }
        }
        if (showCode.value) {
            // A numeric password keyboard; each edit goes through FieldUpdateAction kind 0 with
            // the code state.
            OutlinedTextField(
                value = code.value,
                onValueChange = FieldUpdateAction(code, 0),
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.enter_code)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
            )
            // verifyCode runs in the view model's scope, so leaving this screen does not cancel
            // it; the button is off while the phase is Working.
            Button(
                onClick = { viewModel.viewModelScope.launch { viewModel.verifyCode(code.value) } },
                enabled = state.phase != AuthPhase.Working,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.link_device)) }
        }
    }
}
