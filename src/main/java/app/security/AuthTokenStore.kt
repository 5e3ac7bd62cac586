package app.security

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext

class AuthTokenStore(
    @ApplicationContext ctx: Context,
) {
    /**
     * Built on first use by mode 0; the cast below relies on that mode.
     */
    private val lazyPrefs = lazy(AppLazyFactory(ctx, 0))

    private fun securePrefs(): SharedPreferences = lazyPrefs.value as SharedPreferences

    // The token prefs, under each name its callers read them by.
    val prefs: SharedPreferences get() = securePrefs()

    fun prefs(): SharedPreferences = securePrefs()

    @JvmName("prefsFunction")
    fun getPrefs(): SharedPreferences = securePrefs()

    fun setAccessToken(token: String) {
        securePrefs().edit().putString("access", token).apply()
    }

    fun setRefreshToken(token: String) {
        securePrefs().edit().putString("refresh", token).apply()
    }

    fun authorizationHeader(): String {
        val tok = securePrefs().getString("access", null)
        // With no stored access token, the header is "Bearer " with nothing after it.
        return "Bearer " + (tok ?: "")
    }

    // The Authorization header, under each name its callers use.
    fun get(): String = authorizationHeader()

    fun current(): String = authorizationHeader()

    fun bearer(): String = authorizationHeader()

    fun authorization(): String = authorizationHeader()

    fun requireAccess(): String = authorizationHeader()
}
