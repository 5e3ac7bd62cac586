package app.lobby

class LobbyExtrasRefreshTask(private val viewModel: LobbyViewModel) {
    suspend operator fun invoke() {
        // On failure pendingAnswer keeps its previous value and nothing is reported.
        runCatching {
                viewModel.backend.getLobbyExtras(
                    authorization = viewModel.tokens.authorization(),
                    languageCode = viewModel.uiState.value.languageCode,
                )
            }
            .onSuccess { viewModel.pendingAnswer.value = it }
    }
}
