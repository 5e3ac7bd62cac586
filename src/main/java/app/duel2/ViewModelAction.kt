/*
 * Runs one duel action on the view model, chosen by variant: cancel, find, create, submit an
 * answer, leave, retry or reset. Any variant outside 0 to 7 joins a duel with the same 1.0
 * argument.
 */
package app.duel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelAction(
    private val `$viewModel`: DuelViewModel,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Variants 5 to 7 run synchronously; the rest launch in viewModelScope. Variants 1 and 4
        // both start findDuel(1.0).
        when (variant) {
            0 -> `$viewModel`.viewModelScope.launch { `$viewModel`.cancelDuel() }
            1 -> `$viewModel`.viewModelScope.launch { `$viewModel`.findDuel(1.0) }
            2 -> `$viewModel`.viewModelScope.launch { `$viewModel`.createDuel(1.0) }
            3 -> `$viewModel`.viewModelScope.launch { `$viewModel`.submitAnswerAction() }
            4 -> `$viewModel`.viewModelScope.launch { `$viewModel`.findDuel(1.0) }
            5 -> `$viewModel`.leaveDuel()
            6 -> {
                // retry is read from the current state and invoked before resetState runs. When
                // retry is null, only the reset happens.
                val retry = `$viewModel`.state.value.retry
                retry?.invoke()
                `$viewModel`.resetState()
            }
            7 -> `$viewModel`.resetState()
            else -> `$viewModel`.viewModelScope.launch { `$viewModel`.joinDuel(1.0) }
        }
    }
}
