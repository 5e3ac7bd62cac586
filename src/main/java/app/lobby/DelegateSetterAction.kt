/*
 * Sets a nullable Boolean state to a fixed value chosen by kind (true, false or null), and kind 11
 * flips the current value.
 */
package app.lobby

import androidx.compose.runtime.MutableState

class DelegateSetterAction(private val state: MutableState<Boolean?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = null
            5 -> state.value = true
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = false
            9 -> state.value = false
            10 -> state.value = false
            11 -> {
                // Flipping needs a non-null current value, because the cast fails when the state
                // holds null.
                state.value = !(state.value as Boolean)
            }
            else -> {
                state.value = true
            }
        }
    }
}
