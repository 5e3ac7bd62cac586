/*
 * Stores a context, a string and an integer kind, and acts on the string each time the handler is
 * invoked. The copy branch fetches the clipboard service from the context and shows a toast on it.
 * The other branches pass the same context and string to openUrl.
 */
package app.wallet2

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

class WalletClickAction(
    val context: android.content.Context,
    val text: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 copies the address; every other kind opens text as a link
        when (kind) {
            0 -> {
                val cm = context.getSystemService(
                    android.content.Context.CLIPBOARD_SERVICE,
                ) as ClipboardManager
                // "Solana address" is only the clip's label; text is the value placed on the
                // clipboard.
                cm.setPrimaryClip(ClipData.newPlainText("Solana address", text))
                Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
            }
            1 -> openUrl(context, text)
            2 -> openUrl(context, text)
            else -> openUrl(context, text)
        }
    }
}
