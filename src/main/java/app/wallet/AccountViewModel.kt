package app.wallet

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import com.google.firebase.messaging.FirebaseMessaging
import com.selnovo.wordrush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.api.JsonConfig
import network.api.WordRushApi
import retrofit2.HttpException

/** Where the device sign-in stands. */
enum class AuthPhase { Working, Authed, NeedsRetry }

/** The auth screen's view model. */
class AccountViewModel(
    val api: WordRushApi,
    val tokenStore: AuthTokenStore,
    val keystore: DeviceKeystore,
    val context: Context,
) : ViewModel() {
    val _state = MutableStateFlow(AuthState(AuthPhase.Working, null, showLinkOption = true))
    val state = _state.asStateFlow()

    fun signIn() = viewModelScope.launch { SignInCoroutine(this@AccountViewModel).run() }

    suspend fun verifyCode(code: String) = VerifyCodeCoroutine(this, code).run()

    /** Stores the tokens and the user id, signs the screen in and registers the push token. */
    fun saveTokens(userId: Int, access: String, refresh: String) {
        tokenStore.setAccessToken(access)
        tokenStore.setRefreshToken(refresh)
        tokenStore.prefs().edit().putInt("uid", userId).apply()
        _state.update { it.copy(phase = AuthPhase.Authed, error = null) }
        registerPush()
    }

    /** The server's "detail" for a refused request, otherwise the generic sign-in failure. */
    fun errorMessage(e: Throwable): String {
        val detail = (e as? HttpException)?.response()?.errorBody()?.string()?.let { body ->
            runCatching { JsonConfig.json.parseToJsonElement(body).jsonObject["detail"]?.jsonPrimitive?.content }.getOrNull()
        }
        return if (!detail.isNullOrBlank()) detail else context.getString(R.string.auth_failed)
    }

    /** A cached FCM token is reused; otherwise Firebase is asked, and its failures are swallowed. */
    fun registerPush() {
        val cached = context.getSharedPreferences("wordrush_fcm", Context.MODE_PRIVATE).getString("token", null)
        if (!cached.isNullOrBlank()) {
            viewModelScope.launch { RegisterPushCoroutine(this@AccountViewModel, cached).run() }
            return
        }
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(ConsumerAdapter<String>(0) { token ->
                if (!token.isNullOrBlank()) viewModelScope.launch { RegisterPushFallbackCoroutine(this@AccountViewModel, token).run() }
            })
        }
    }
}
