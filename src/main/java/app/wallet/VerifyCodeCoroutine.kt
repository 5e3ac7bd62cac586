/*
 * Checks that the transfer code is six digits, then claims a device transfer with this device's
 * public key and label. It stores the returned tokens, or reports NeedsRetry on failure.
 */
package app.wallet

import app.security.DeviceKeystore
import com.selnovo.wordrush.R
import kotlinx.coroutines.flow.update

class VerifyCodeCoroutine(
    private val owner: AccountViewModel,
    private val code: String,
) {
    suspend fun run() {
    val digits = code.all { it.isDigit() }
    // For example, "12a456" or "12345" only sets the bad-code error text, with no phase change and
    // no server call.
    if (code.length != 6 || !digits) {
        owner._state.update { it.copy(error = owner.context.getString(R.string.auth_code_bad)) }
        return
    }
    owner._state.update { it.copy(phase = AuthPhase.Working, error = null) }
    try {
        val resp = owner.api.claimDeviceTransfer(
            mapOf(
                "code" to code,
                "public_key" to owner.keystore.getPublicKeyBase64(),
                "device_label" to DeviceKeystore.deviceLabel(),
            )
        )
        // Same token-storage step as after a successful sign-in.
        owner.saveTokens(resp.userId, resp.tokens.access, resp.tokens.refresh)
    } catch (e: Throwable) {
        // Any thrown error becomes NeedsRetry with its message text.
        owner._state.update { it.copy(phase = AuthPhase.NeedsRetry, error = owner.errorMessage(e)) }
    }
    }
}
