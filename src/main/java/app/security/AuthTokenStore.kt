/*
 * Keeps access and refresh tokens in encrypted preferences, built on first use through the mode-0
 * factory, and turns the access token into a bearer header.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext

class AuthTokenStore(
    @ApplicationContext ctx: Context,
) {
    private val lazyPrefs = lazy(AppLazyFactory(ctx, 0))

    private fun securePrefs(): SharedPreferences = lazyPrefs.value as SharedPreferences

    /** The token prefs (access and refresh tokens, the user id). */
    fun prefs(): SharedPreferences = securePrefs()

    fun setAccessToken(token: String) {
        securePrefs().edit().putString("access", token).apply()
    }

    fun setRefreshToken(token: String) {
        securePrefs().edit().putString("refresh", token).apply()
    }

    fun authorizationHeader(): String {
        val tok = securePrefs().getString("access", null)
        // With no access token stored, the header is just "Bearer " with nothing after it.
        return "Bearer " + (tok ?: "")
    }
}
