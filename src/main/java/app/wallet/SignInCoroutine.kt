/*
 * Drives device sign-in. It ends at once as Authed when an access token is already stored.
 * Otherwise it tries up to three rounds, each a challenge-response login followed by device
 * registration. Either success stores the tokens through saveTokens and exits. If every round
 * fails, the last error is shown with the NeedsRetry phase.
 */
package app.wallet

import android.util.Base64
import app.referral.ReferralCodeReader
import app.security.DeviceKeystore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class SignInCoroutine(
    private val owner: AccountViewModel,
) {
    suspend fun run() {
        val access = owner.tokenStore.prefs().getString("access", null)
        if (!access.isNullOrEmpty()) {
            owner._state.update { it.copy(phase = AuthPhase.Authed) }
            return
        }
        // Clears any earlier error before the network work begins.
        owner._state.update { it.copy(phase = AuthPhase.Working, error = null) }
        val publicKey = owner.keystore.getPublicKeyBase64()
        var lastError: Throwable? = null
        // There are at most three rounds, and each failed round waits: 600 ms after the first,
        // 1500 ms after the second, and 1500 ms after the third before giving up.
        repeat(3) { attempt ->
            // Known device: sign the server's nonce with the device key.
            runCatching {
                val challenge = owner.api.requestChallenge(mapOf("public_key" to publicKey))
                val signature = owner.keystore.signBase64(
                    Base64.decode(challenge.nonce, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                )
                val resp = owner.api.loginDevice(
                    mapOf(
                        "public_key" to publicKey,
                        "nonce" to challenge.nonce,
                        "signature" to signature,
                    )
                )
                owner.saveTokens(resp.userId, resp.tokens.access, resp.tokens.refresh)
                // This is a non-local return from run(), so registration and any further rounds
                // are skipped.
                return
            }.exceptionOrNull()?.let { lastError = it }

            // Otherwise register this device, passing a referral code when one is available.
            val referralCode = runCatching { ReferralCodeReader.read(owner.context) }.getOrNull()
            runCatching {
                val body = mutableMapOf(
                    "public_key" to publicKey,
                    "device_label" to DeviceKeystore.deviceLabel(),
                )
                // A blank or unreadable referral code is left out of the request.
                if (!referralCode.isNullOrBlank()) {
                    body["referral_code"] = referralCode
                }
                val resp = owner.api.registerDevice(body)
                owner.saveTokens(resp.userId, resp.tokens.access, resp.tokens.refresh)
                return
            }.exceptionOrNull()?.let { lastError = it }

            delay(if (attempt == 0) 600L else 1500L)
        }
        // Reached only after every round failed, so lastError is the third round's registration
        // failure.
        owner._state.update {
            it.copy(
                phase = AuthPhase.NeedsRetry,
                error = owner.errorMessage(lastError ?: Exception("unknown")),
            )
        }
    }
}
