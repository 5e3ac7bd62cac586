/*
 * Holds one MutableState and, per kind, turns an input value into a new state value. Codes and
 * tokens are checked before they are stored, booleans are stored or toggled, and wallet text is
 * stripped to digits and dots. The state's actual type must match kind, because every handler
 * casts it.
 */
package app.wallet

import androidx.compose.runtime.MutableState

/** Input callbacks that store a (possibly filtered) value in [state]; [kind] selects the handler. */
internal class FieldUpdateAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // The whole input is either stored or dropped. "12345" is kept, while "1234567" and
            // "12a" leave the state unchanged; an empty string passes.
            0 -> { val s = value as String; if (s.length <= 6 && s.all { it.isDigit() }) updateCode(s) }
            // The incoming value is ignored, and only the stored Boolean flips.
            1 -> toggleShowCode()
            2 -> { val s = value as String; if (s.length <= 6 && s.all { it.isDigit() }) updateQrToken(s) }
            3 -> resetSms(value as Boolean)
            4 -> resetQr(value as Boolean)
            else -> { val s = value as String; updateWallet(s.filter { it.isDigit() || it == '.' }) }
        }
    }

    private fun updateCode(input: String) {
        (state as MutableState<String>).value = input
    }

    private fun toggleShowCode() {
        val s = state as MutableState<Boolean>
        s.value = !s.value
    }

    private fun updateQrToken(input: String) {
        (state as MutableState<String>).value = input
    }

    private fun resetSms(value: Boolean) {
        (state as MutableState<Boolean>).value = value
    }

    private fun resetQr(v: Boolean) {
        (state as MutableState<Boolean>).value = v
    }

    private fun updateWallet(input: String) {
        (state as MutableState<String>).value = input
    }
}
