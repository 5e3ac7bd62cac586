package app.lobby

import kotlinx.coroutines.CoroutineScope

class LobbyExtrasRefreshTask(private val viewModel: LobbyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // On failure pendingAnswer keeps its previous value and nothing is reported.
        runCatching {
                viewModel.backend.getLobbyExtras(
                    authorization = viewModel.tokens.authorizationHeader(),
                    languageCode = viewModel.uiState.value.languageCode,
                )
            }
            .onSuccess { viewModel.pendingAnswer.value = it }
    }
}
