/*
 * Claims a device transfer. It checks the trimmed code, then sends the code with this device's
 * public key and label. On success it stores the returned access token, refresh token and user id.
 */
package app.session

import app.security.DeviceKeystore

class SubmitCodeAction(private val viewModel: SupportViewModel, private val code: String) {
    suspend operator fun invoke() { val code = this.code.trim(); val state = viewModel.transferState
        // A transfer code is exactly six digits
        if (code.length != 6 || !code.all(Char::isDigit)) { state.value = state.value.copy(busy = false, error = viewModel.appCtx.getString(2131623970)); return }
        // Both outcomes replace the whole state. Success sets only linked. Failure clears busy and
        // keeps only an error string, so the typed code's validation error is lost.
        state.value = state.value.copy(busy = true, error = ""); val result = runCatching { viewModel.api.claimDeviceTransfer(mapOf("code" to code, "public_key" to viewModel.device.getPublicKeyBase64(), "device_label" to DeviceKeystore.deviceLabel())) }; result.onSuccess { response -> viewModel.tokens.setAccessToken(response.tokens.access); viewModel.tokens.setRefreshToken(response.tokens.refresh); viewModel.tokens.prefs().edit().putInt("uid", response.userId).apply(); state.value = TransferUiState(linked = true) }; if (result.isFailure) state.value = TransferUiState(error = viewModel.appCtx.getString(2131623965))
    }
}
