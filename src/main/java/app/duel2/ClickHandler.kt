/*
 * Runs one click action, chosen by variant, on three captured values that each branch casts to the
 * types it expects. The actions are leaving a duel, picking a language, country or category from a
 * menu, checking an email before sending, copying a string to the clipboard, and pasting the
 * clipboard into an address field. A value in the wrong slot or of the wrong type fails with
 * ClassCastException when the click runs, not when the handler is built.
 */
package app.duel2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.lobby.LanguageOption
import app.ui.country.CountryItem
import app.wallet2.WalletScreens
import com.selnovo.wordrush.R
import kotlinx.coroutines.launch

/**
 * Slot order differs by variant: variants 1 to 3 take the callback first, while variant 0 takes
 * the view model first and the callback second.
 */
class ClickHandler(
    private val `$first`: Any?,
    private val `$second`: Any?,
    private val `$third`: Any?,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val onBack = `$second` as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val stateDelegate = `$third` as MutableState<DuelState>
                val viewModel = `$first` as DuelViewModel
                // Both checks read the current phase. WAITING cancels and FINISHED leaves, and
                // onBack runs in every phase.
                if (stateDelegate.value.phase == DuelStatus.WAITING) {
                    // cancelDuel runs in a coroutine, so onBack below is called without waiting
                    // for it to finish.
                    viewModel.viewModelScope.launch { viewModel.cancelDuel() }
                }
                if (stateDelegate.value.phase == DuelStatus.FINISHED) {
                    viewModel.leaveDuel()
                }
                onBack()
            }
            1 -> {
                val onSelect = `$first` as (String) -> Unit
                val lang = `$second` as LanguageOption
                @Suppress("UNCHECKED_CAST")
                val open = `$third` as MutableState<Boolean>
                // The menu closes before the callback runs here, while the country and category
                // branches call back first and then close.
                open.value = false
                onSelect(lang.code)
            }
            2 -> {
                val onCountry = `$first` as (String) -> Unit
                val country = `$second` as CountryItem
                @Suppress("UNCHECKED_CAST")
                val menuOpen = `$third` as MutableState<Boolean>
                onCountry(country.code)
                menuOpen.value = false
            }
            3 -> {
                val onCategory = `$first` as (String) -> Unit
                val category = `$second` as String
                @Suppress("UNCHECKED_CAST")
                val menuOpen = `$third` as MutableState<Boolean>
                onCategory(category)
                menuOpen.value = false
            }
            4 -> {
                val onSend = `$first` as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val email = `$second` as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val invalid = `$third` as MutableState<Boolean>
                val emailPattern = WalletScreens.addressPattern
                val valid = email.value.let { it.contains('@') && it.substringAfterLast('@').contains('.') }
                // On failure only the invalid flag is set, and this branch never sets it back to
                // false.
                if (valid) onSend(email.value) else invalid.value = true
            }
            5 -> {
                val context = `$first` as Context
                val mint = `$second` as String
                val copiedMsg = `$third` as String
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip replaces whatever was on the clipboard, and the toast shows the message
                // the caller supplied.
                cm.setPrimaryClip(ClipData.newPlainText("Contract", mint))
                Toast.makeText(context, copiedMsg, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val context = `$first` as Context
                @Suppress("UNCHECKED_CAST")
                val to = `$second` as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val addrError = `$third` as MutableState<String?>
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read, and a missing clip, a non-text item or
                // whitespace-only text all end up as an empty string.
                val text = cm.primaryClip?.getItemAt(0)?.text?.toString()?.trim().orEmpty()
                if (text.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.wallet_clipboard_empty), Toast.LENGTH_SHORT).show()
                } else {
                    // Pasted text is stored without any address check and clears any earlier
                    // address error.
                    to.value = text
                    addrError.value = null
                }
            }
        }
    }
}
