package app.lobby

import kotlinx.coroutines.flow.update

class JackpotRefreshTask(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        // Failures are swallowed, so the jackpot and the map keep their previous values.
        runCatching { viewModel.django.getJackpot(viewModel.uiState.value.languageCode) }
            .onSuccess { jackpot ->
                viewModel.jackpot.value = jackpot
                // Adds or replaces this language's entry and leaves other languages' jackpots
                // untouched.
                viewModel.jackpots.update { jackpots ->
                    if (jackpots.isEmpty()) mapOf(jackpot.languageCode to jackpot) else jackpots + (jackpot.languageCode to jackpot)
                }
            }
    }
}
