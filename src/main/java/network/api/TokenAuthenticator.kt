/*
 * Recovers from rejected OkHttp requests by getting a new access token and replaying the request
 * with it. authenticate first turns away retries and calls to the token or device endpoints, then
 * asks obtainAccessToken for a token. obtainAccessToken writes any tokens it gets into the token
 * store before returning the access token. Every one of its token calls goes through the lazily
 * fetched refresh client, and exceptions from those calls are caught as null.
 */
package network.api

import android.util.Base64
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

// Re-authenticates a rejected request: refresh token first, then device challenge,
// then device register. Updates AuthTokenStore with the new tokens on success.
class TokenAuthenticator(
    private val tokens: AuthTokenStore,
    private val device: DeviceKeystore,
    private val refreshClient: dagger.Lazy<OkHttpClient>
) : Authenticator {
    /**
     * Keeps its own Json instance that ignores unknown fields, so extra keys in token responses do
     * not fail parsing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Give up when this response already follows an earlier attempt.
        var count = 1
        var r: Response? = response
        // Counts this response plus every earlier one linked through priorResponse. A count of 2 or more means
        // a retry already happened.
        while (r?.priorResponse != null) {
            count++
            r = r.priorResponse
        }
        // Example: a first 401 has no priorResponse, so count stays 1 and re-authentication goes
        // ahead; if the retried request is rejected again, its priorResponse is the first 401,
        // count becomes 2, and null tells OkHttp to stop.
        if (count >= 2) return null
        // A rejection from the refresh or device endpoints returns null, so those calls do not
        // start another round of re-authentication.
        if (response.request.url.encodedPath.let { p -> p.contains("/api/token/refresh") || p.contains("/api/auth/device/") }) return null

        // A null token means no way produced one; returning null lets the rejected response reach
        // the caller.
        val access = obtainAccessToken() ?: return null
        // header() replaces any earlier Authorization value, so the retry carries only the new
        // token.
        return response.request.newBuilder().apply { this.header("Authorization", "Bearer $access") }.build()
    }

    /**
     * Tries to get a fresh access token: first via the stored refresh token,
     * then by re-proving device identity (challenge → sign → login), and
     * otherwise by registering the device.
     */
    fun obtainAccessToken(): String? {
        // Trailing slashes are removed so that appending paths that begin with '/' gives no double
        // slash; for example, 'base/' becomes 'base', then 'base/api/token/refresh/'.
        val root = BackendConfig.baseUrl.trimEnd('/')
        val prefs = tokens.prefs()

        // 1. Refresh token.
        val refresh = prefs.getString("refresh", null)
        // A missing or empty refresh token skips straight to the device challenge.
        if (!refresh.isNullOrEmpty()) {
            val body = buildJsonObject { put("refresh", JsonPrimitive(refresh)) }.toString()
                .toRequestBody("application/json".toMediaType())
            val req = Builder().apply {
                url("$root/api/token/refresh/")
                method("POST", body)
            }.build()
            // An exception from execute() becomes null. That case, a non-success status, or a body
            // without a non-empty access field all fall through to the device challenge.
            val ok = runCatching { refreshClient.get().newCall(req).execute() }.getOrNull()
            if (ok != null) {
                ok.use {
                    if (it.isSuccessful) {
                        val obj = json.parseToJsonElement(ok.body?.string().orEmpty()).jsonObject
                        val access = obj["access"]?.jsonPrimitive?.content
                        if (!access.isNullOrEmpty()) {
                            tokens.setAccessToken(access)
                            // The stored refresh token is replaced only when the response includes
                            // a new one.
                            obj["refresh"]?.jsonPrimitive?.content?.let(tokens::setRefreshToken)
                            return access
                        }
                    }
                }
            }
        }

        // 2. Device challenge → sign → login.
        val publicKey = device.getPublicKeyBase64()
        // The same public key identifies the device in the challenge, login and register requests.
        val challengeBody = buildJsonObject { put("public_key", JsonPrimitive(publicKey)) }.toString()
            .toRequestBody("application/json".toMediaType())
        val challengeReq = Builder().apply {
            url("$root/api/auth/device/challenge/")
            method("POST", challengeBody)
        }.build()
        val challengeResp = runCatching {
            refreshClient.get().newCall(challengeReq).execute()
        }.getOrNull()
        if (challengeResp != null) {
            // use closes the challenge response before login starts; nonceB64 is null when the
            // status is not successful or the body has no nonce field.
            val nonceB64 = challengeResp.use {
                if (it.isSuccessful) {
                    val obj = json.parseToJsonElement(it.body?.string().orEmpty()).jsonObject
                    obj["nonce"]?.jsonPrimitive?.content
                } else {
                    null
                }
            }
            // Once a nonce is received, the method ends in this block with either the login token
            // or null; registration runs only when no nonce was obtained.
            if (nonceB64 != null) {
                // The nonce arrives as URL-safe Base64 without padding. The decoded raw bytes are
                // signed, while the login body sends back the original encoded string.
                val nonce = Base64.decode(nonceB64, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                val signature = device.signBase64(nonce)
                val loginBody = buildJsonObject {
                        put("public_key", JsonPrimitive(publicKey))
                        put("nonce", JsonPrimitive(nonceB64))
                        put("signature", JsonPrimitive(signature))
                    }.toString()
                    .toRequestBody("application/json".toMediaType())
                val loginReq = Builder().apply {
                    url("$root/api/auth/device/login/")
                    method("POST", loginBody)
                }.build()
                val loginResp = runCatching {
                    refreshClient.get().newCall(loginReq).execute()
                }.getOrNull()
                loginResp?.use { l ->
                    if (l.isSuccessful) {
                        val resp = json.parseToJsonElement(l.body?.string().orEmpty()).jsonObject
                        val tokens2 = resp["tokens"]?.let { e ->
                            e.jsonObject
                        } ?: return null
                        val access = tokens2["access"]?.jsonPrimitive?.content
                        val refresh = tokens2["refresh"]?.jsonPrimitive?.content
                        // Both tokens must be non-empty; unlike the refresh path, a login that
                        // lacks a refresh token stores nothing.
                        if (!access.isNullOrEmpty() && !refresh.isNullOrEmpty()) {
                            tokens.setAccessToken(access)
                            tokens.setRefreshToken(refresh)
                            return access
                        }
                    }
                }
                return null
            }
        }

        // 3. Device register.
        val registerBody = buildJsonObject {
                // Registration sends the public key with a device label from DeviceKeystore; this
                // step runs only when the challenge threw, was not successful or returned no
                // nonce.
                put("public_key", JsonPrimitive(publicKey))
                put("device_label", JsonPrimitive(DeviceKeystore.deviceLabel()))
            }.toString()
            .toRequestBody("application/json".toMediaType())
        val registerReq = Builder().apply {
            url("$root/api/auth/device/register/")
            method("POST", registerBody)
        }.build()
        val registerResp = runCatching {
            refreshClient.get().newCall(registerReq).execute()
        }.getOrNull()
        registerResp?.use { r ->
            if (r.isSuccessful) {
                val resp = json.parseToJsonElement(r.body?.string().orEmpty()).jsonObject
                // As with login, the tokens object and both non-empty tokens must be present
                // before anything is stored.
                val tokens2 = resp["tokens"]?.jsonObject ?: return null
                val access = tokens2["access"]?.jsonPrimitive?.content
                val refresh = tokens2["refresh"]?.jsonPrimitive?.content
                if (!access.isNullOrEmpty() && !refresh.isNullOrEmpty()) {
                    tokens.setAccessToken(access)
                    tokens.setRefreshToken(refresh)
                    return access
                }
            }
        }

        // Reached when registration threw, was not successful or lacked either token.
        return null
    }
}
