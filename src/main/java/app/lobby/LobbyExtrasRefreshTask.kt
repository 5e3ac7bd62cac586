/*
 * Fetches lobby extras for the current UI language, authorized with the stored tokens, into
 * lobbyExtras.
 */
package app.lobby

import kotlinx.coroutines.CoroutineScope

class LobbyExtrasRefreshTask(private val viewModel: GameViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task be launched as a coroutine block; the scope argument is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // On failure lobbyExtras keeps its previous value and nothing is reported.
        runCatching {
                viewModel.django.getLobbyExtras(
                    authorization = viewModel.tokens.authorizationHeader(),
                    languageCode = viewModel.uiState.value.languageCode,
                )
            }
            .onSuccess { viewModel.lobbyExtras.value = it }
    }
}
