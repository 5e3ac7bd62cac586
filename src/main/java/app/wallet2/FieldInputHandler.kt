package app.wallet2

import androidx.compose.runtime.MutableState

/**
 * Stores the trimmed input in [valueState] and clears [errorState]:
 * mode 0 resets a boolean flag, any other mode resets a nullable message.
 */
class FieldInputHandler(
    private val valueState: MutableState<String>,
    private val errorState: MutableState<*>,
    private val mode: Int,
) : Function1<String, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) {
        // The casts are unchecked because of type erasure. For mode 0, `errorState` must hold a
        // `Boolean`; otherwise it must hold a `String?`. A mismatch surfaces only where the value
        // is later read.
        when (mode) {
            0 -> {
                // Trimming runs on every keystroke, so leading and trailing spaces never reach the
                // stored value.
                valueState.value = value.trim()
                (errorState as MutableState<Boolean>).value = false
            }

            else -> {
                valueState.value = value.trim()
                (errorState as MutableState<String?>).value = null
            }
        }
    }
}
