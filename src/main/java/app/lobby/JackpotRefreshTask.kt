package app.lobby

import kotlinx.coroutines.flow.update

class JackpotRefreshTask(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        // Failures are swallowed, so the selected tile and the map keep their previous values.
        runCatching { viewModel.django.getJackpot(viewModel.uiState.value.languageCode) }
            .onSuccess { tile ->
                viewModel.selectedTile.value = tile
                // Adds or replaces this language's entry and leaves other languages' jackpots
                // untouched.
                viewModel.usedTiles.update { used ->
                    if (used.isEmpty()) mapOf(tile.languageCode to tile) else used + (tile.languageCode to tile)
                }
            }
    }
}
