/*
 * Sends a recovery email request for one address and reports progress through the
 * WalletViewModel's shared state flow. A call first marks the state as sending and clears the
 * previous recovery address and verified flag. It then resolves a language tag and calls the api
 * with the trimmed address. A server reply writes back the returned address and verified flag; a
 * thrown error only ends sending and sets a message.
 */
package app.wallet2

import app.locale.LocaleSettings
import com.selnovo.wordrush.core.network.RecoveryEmailReq
import java.util.Locale

internal class SendRecoveryEmail(private val viewModel: WalletViewModel, private val email: String) {
        suspend operator fun invoke() {
            val uiState = viewModel._uiState
            // Compare-and-set loop: if another writer changed the state between the read and the
            // write, it re-reads and retries, so no concurrent update is lost.
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value, value.copy(recoverySending = true, recoveryEmail = "", recoveryVerified = false))) break
            }
            val key = LocaleSettings.getSavedTag(viewModel.context)
            // Fall back to the device language when no app language is saved.
            val appLanguage = if (key.isBlank()) {
                // An empty device language also falls back to "en".
                Locale.getDefault().language.ifEmpty { "en" }
            } else {
                key
            }
            val result = runCatching {
                viewModel.api.requestRecoveryEmail(
                    viewModel.tokens.authorizationHeader(),
                    RecoveryEmailReq(
                        email = email.trim(),
                        inviteLang = appLanguage
                    )
                )
            }
            if (result.isSuccess) {
                val response = result.getOrThrow()
                val safeEmail = response.email
                // A reply with ok false becomes the message, with a default text when the server
                // sends an empty error, while ok true clears any old message.
                val error = if (response.ok) null else response.error.ifEmpty { "Recovery email failed" }
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            value.copy(
                                recoverySending = false,
                                recoveryEmail = safeEmail,
                                recoveryVerified = response.alreadyVerified,
                                message = error,
                                retry = null
                            )
                        )
                    ) {
                        break
                    }
                }
            }
            // On failure the address and verified flag stay cleared from the start of the call,
            // and retry is set to null.
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                val message = throwable.message ?: "Recovery email failed"
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            value.copy(
                                recoverySending = false,
                                message = message,
                                retry = null
                            )
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
