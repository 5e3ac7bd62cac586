package network.api

import N5.F_2
import N5.u_2
import S5.f
import app.security.AuthTokenStore

class AuthInterceptor(private val tokens: AuthTokenStore) : u_2 {
    override fun a(chain: f): F_2 {
        val original = chain.e
        // A request that already carries an Authorization header is sent unchanged.
        if (original.c.b("Authorization") != null) return chain.b(original)
        val access = tokens.getPrefs().getString("access", null)
        // With no stored access token, the request goes out without Authorization.
        if (access.isNullOrEmpty()) return chain.b(original)
        val updated = original.c().apply { r("Authorization", "Bearer $access") }.k()
        return chain.b(updated)
    }
}
