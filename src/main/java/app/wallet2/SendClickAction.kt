/*
 * Click handler that trims the entered address and checks it against WalletScreens.addressPattern.
 * A failed check shows the message both under the field and as a toast, then stops; otherwise it
 * hides the keyboard and calls onSend.
 */
package app.wallet2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class SendClickAction(
    private val invalidAddressMsg: String,
    private val context: Context,
    private val keyboard: SoftwareKeyboardController?,
    private val onSend: SendFunction,
    private val toState: MutableState<String>,
    private val addrErrorState: MutableState<String?>,
    private val currencyState: MutableState<String>,
    private val amountState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        val addr = toState.value.trim()
        // Regex.matches needs the whole trimmed string to fit the pattern, not just a part of it.
        if (!WalletScreens.addressPattern.matches(addr)) {
            addrErrorState.value = invalidAddressMsg
            Toast.makeText(context, invalidAddressMsg, Toast.LENGTH_SHORT).show()
            return
        }
        keyboard?.hide()
        onSend(currencyState.value, toState.value, amountState.value)
    }
}
