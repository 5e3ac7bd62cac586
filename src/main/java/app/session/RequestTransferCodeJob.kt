/*
 * Asks the server to start a device transfer and shows the returned code and expiry, or a generic
 * error.
 */
package app.session

import com.selnovo.wordrush.R
internal suspend fun SupportViewModel.requestTransferCodeJob() {
    transferState.value = transferState.value.copy(busy = true, error = "", linked = false)
    runCatching { api.startDeviceTransfer(tokens.authorizationHeader()) }
        .onSuccess {
            // Building a new TransferUiState resets busy, error and linked to their defaults.
            transferState.value = TransferUiState(code = it.code, expiresIn = it.expiresIn)
        }
        .onFailure {
            transferState.value = TransferUiState(error = appCtx.getString(R.string.common_error))
        }
}
