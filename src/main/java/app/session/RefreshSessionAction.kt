/*
 * Calls logoutAll with busy shown; on failure it resets busy and shows an error string, on success
 * it clears all stored prefs and sets a signed-out state.
 */
package app.session

class RefreshSessionAction(private val viewModel: SupportViewModel) {
    suspend operator fun invoke() { val state = viewModel.feedbackState; state.value = state.value.copyWith(busy = true, error = ""); val result = runCatching { viewModel.api.logoutAll(viewModel.tokens.authorizationHeader()) }; if (result.isFailure) { state.value = state.value.copyWith(busy = false, error = viewModel.appCtx.getString(2131624028)); return }; viewModel.tokens.prefs().edit().clear().apply(); state.value = DangerUiState(signedOut = true)
    }
}
