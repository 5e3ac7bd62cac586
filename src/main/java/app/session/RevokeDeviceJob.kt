/*
 * Asks the server to revoke this device's public key, then signs out locally.
 */
package app.session

internal suspend fun SupportViewModel.revokeDeviceJob() {
    feedbackState.value = feedbackState.value.copyWith(busy = true, error = "")
    runCatching { api.revokeDevice(tokens.authorizationHeader(), mapOf("public_key_b64" to device.getPublicKeyBase64())) }
    // Runs whatever the revoke call's outcome, since the runCatching result is ignored.
    tokens.prefs().edit().clear().apply()
    feedbackState.value = DangerUiState(signedOut = true, deleted = false)
}
