/*
 * Adds a Bearer Authorization header built from the stored access token to outgoing requests; a
 * request that already has that header, or any request when the token is missing or empty, passes
 * on unchanged.
 */
package network.api

import app.security.AuthTokenStore
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class AuthInterceptor(private val tokens: AuthTokenStore) : Interceptor {
    override fun intercept(chain: Chain): Response {
        val original = chain.request()
        if (original.header("Authorization") != null) return chain.proceed(original)
        val access = tokens.prefs().getString("access", null)
        if (access.isNullOrEmpty()) return chain.proceed(original)
        val updated = original.newBuilder().apply { header("Authorization", "Bearer $access") }.build()
        return chain.proceed(updated)
    }
}
