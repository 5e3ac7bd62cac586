package network.api

import okhttp3.Interceptor.Chain as f
import okhttp3.Response as F_2
import okhttp3.Interceptor as u_2
import app.security.AuthTokenStore

class AuthInterceptor(private val tokens: AuthTokenStore) : u_2 {
    override fun intercept(chain: f): F_2 {
        val original = chain.request()
        // A request that already carries an Authorization header is sent unchanged.
        if (original.header("Authorization") != null) return chain.proceed(original)
        val access = tokens.prefs().getString("access", null)
        // With no stored access token, the request goes out without Authorization.
        if (access.isNullOrEmpty()) return chain.proceed(original)
        val updated = original.newBuilder().apply { header("Authorization", "Bearer $access") }.build()
        return chain.proceed(updated)
    }
}
