/*
 * Holds the wallet screen state and runs its network calls in the view model's coroutine scope.
 * refresh loads the overview with a locale-derived currency, then tries to fetch the recovery
 * email status. withdraw checks its inputs locally before posting a withdrawal. Every outcome is
 * written to one MutableStateFlow through copy, and a failure can store a retry lambda that
 * repeats the same call. A successful withdrawal starts a silent refresh, and SendRecoveryEmail
 * writes to the same flow through the internal members.
 */
package app.wallet2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.security.AuthTokenStore
import com.selnovo.wordrush.core.network.WalletWithdrawReq
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.api.WordRushApi
import org.json.JSONObject

@HiltViewModel
class WalletViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val api: WordRushApi,
    internal val tokens: AuthTokenStore
) : ViewModel() {

    /**
     * Starts with no overview, no flags set, an empty recovery address, and no message or retry.
     */
    internal val _uiState = MutableStateFlow(WalletUi(null, false, false, false, "", false, null, null))
    val uiStateFlow: StateFlow<WalletUi> = _uiState.asStateFlow()

    /**
     * The returned Job lets callers wait for or cancel the load; isSilent skips both the loading
     * flag and the error message.
     */
    fun refresh(isSilent: Boolean): Job {
        return viewModelScope.launch {
            if (!isSilent) {
                _uiState.update { it.copy(loading = true) }
            }
            val result = runCatching {
                val authorizationHeader = tokens.authorizationHeader()
                val currencyCode = try {
                    // getInstance throws for a locale with no country, such as a bare "en", and
                    // the catch then uses USD.
                    java.util.Currency.getInstance(java.util.Locale.getDefault()).currencyCode
                } catch (_: Throwable) {
                    "USD"
                }
                api.getWalletOverview(authorizationHeader, currencyCode)
            }
            if (result.isSuccess) {
                val overview = result.getOrThrow()
                // The status fetch ignores its own failure: the result is null, and a null or
                // blank value keeps the address and flag already in state.
                val profile = runCatching {
                    api.getRecoveryEmailStatus(tokens.authorizationHeader())
                }.getOrNull()
                _uiState.update {
                    it.copy(
                        overview = overview,
                        loading = false,
                        recoveryEmail = profile?.email?.takeIf { value -> value.isNotBlank() } ?: it.recoveryEmail,
                        recoveryVerified = profile?.verified ?: it.recoveryVerified,
                    )
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                if (isSilent) {
                    _uiState.update { it.copy(loading = false) }
                    return@let
                }
                val message = throwable.message ?: "Load failed"
                // The retry runs a visible refresh, so the loading flag shows again.
                _uiState.update { it.copy(loading = false, message = message, retry = { refresh(false) }) }
            }
        }
    }

    fun withdraw(currency: String, to: String, amount: String) {
        viewModelScope.launch {
            val destination = to.trim()
            if (!destination.matches(WalletScreens.addressPattern)) {
                _uiState.update { it.copy(message = "Invalid Solana address (base58, 32–44 chars)", retry = null) }
                return@launch
            }
            // The parsed number is used only for this check and the original string is sent, so
            // "1.50" reaches the server as typed, while "0", "-1" and "abc" stop here.
            val value = amount.toDoubleOrNull()
            if (value == null || value <= 0) {
                _uiState.update { it.copy(message = "Enter a positive amount", retry = null) }
                return@launch
            }
            _uiState.update { it.copy(sending = true) }
            val result = runCatching {
                val auth = tokens.authorizationHeader()
                // The currency is lowercased, so "USDC" is sent as "usdc".
                api.withdrawWallet(auth, WalletWithdrawReq(currency.lowercase(), destination, amount))
            }
            if (result.isSuccess) {
                val resp = result.getOrThrow()
                val msg = if (resp.ok) "Withdrawal queued (#${resp.txId})" else resp.error.ifEmpty { "Withdraw failed" }
                _uiState.update {
                    it.copy(
                        sending = false,
                        message = msg,
                        retry = if (resp.ok) null else { { withdraw(currency, destination, amount) } }
                    )
                }
                if (resp.ok) {
                    // The silent refresh reloads the overview without the loading flag, and if it
                    // fails the success message stays.
                    refresh(isSilent = true)
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                // Prefer the server's error text from the body, then the exception message.
                val msg = when (throwable) {
                    is retrofit2.HttpException -> {
                        // Reading the error body consumes it. A JSON "error" field wins, then
                        // "detail", and a blank or unparseable body gives null. The exception
                        // message is next, but it is skipped when it starts with "HTTP ", the form
                        // Retrofit uses for its status line.
                        val raw = throwable.response()?.errorBody()?.string().orEmpty()
                        if (raw.isNotBlank()) {
                            try {
                                val json = JSONObject(raw)
                                val errorText = json.optString("error")
                                if (errorText.isNotBlank()) errorText else json.optString("detail").takeIf { it.isNotBlank() }
                            } catch (_: Throwable) {
                                null
                            }
                        } else null
                    }
                    else -> null
                } ?: throwable.message?.takeIf { it.isNotBlank() && !it.startsWith("HTTP ") } ?: "Withdraw failed"
                // A thrown error always gets a retry with the trimmed destination, unlike a
                // successful reply, which gets one only when ok is false.
                _uiState.update { it.copy(sending = false, message = msg, retry = { withdraw(currency, destination, amount) }) }
            }
        }
    }

}
