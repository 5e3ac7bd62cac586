/*
 * Starts BackendStandIn, points the wordrush.backend system property at its URL and adds a ping
 * route that answers with the caller's player id. client() builds the app's stack: AuthInterceptor
 * adds the stored bearer token, and when a 401 comes back, TokenAuthenticator obtains new tokens
 * through the refresh client and lets OkHttp retry. The tests cover registering an unknown device,
 * refreshing an expired token, falling back to challenge and login when the refresh is rejected,
 * and stopping when the login is rejected. Other tests check the JSON names of the response
 * models, the interceptor and where the device seed is kept.
 */
package network.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import com.selnovo.wordrush.core.network.AuthResp
import com.selnovo.wordrush.core.network.WalletOverviewResp
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.backend.json
import stubs.keystore.install

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    private val standIn = BackendStandIn()
    private lateinit var tokens: AuthTokenStore
    private lateinit var device: DeviceKeystore

    @Before
    fun setUp() {
        install()
        System.setProperty("wordrush.backend", standIn.start())
        // call.player!! needs an authenticated caller. The body is that player's id as a JSON
        // number.
        standIn.route("GET", "/api/ping/") { call -> json(200, kotlinx.serialization.json.JsonPrimitive(call.player!!.id)) }
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        tokens = AuthTokenStore(ctx)
        device = DeviceKeystore(ctx)
    }

    @After
    fun tearDown() {
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }

    // The app's client as its container builds it: bearer interceptor, then the authenticator on a second client.
    private fun client(refresh: OkHttpClient = OkHttpClient()) = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(tokens))
        .authenticator(TokenAuthenticator(tokens, device) { refresh })
        .build()

    private fun ping(client: OkHttpClient) = client.newCall(Request.Builder().url(standIn.url + "api/ping/").build()).execute()

    @Test
    fun modelsDecodeFromTheirJsonNames() {
        // The JSON uses snake_case names plus an unknown "extra" key, and the test expects
        // decoding to pass over that key.
        val overview = JsonConfig.json.decodeFromString(WalletOverviewResp.serializer(),
            """{"fx_to_usd":1.5,"total_usd":"12.50","hold_multiplier":"1.25","gas_low":true,"extra":0}""")
        assertEquals(1.5, overview.fxToUsd, 0.0)
        assertEquals("12.50", overview.totalUsd)
        assertEquals("1.25", overview.holdMultiplier)
        val auth = JsonConfig.json.decodeFromString(AuthResp.serializer(),
            """{"user_id":7,"tokens":{"access":"a","refresh":"r"}}""")
        assertEquals(7, auth.userId)
        assertEquals("a", auth.tokens.access)
    }

    @Test
    fun interceptorAddsTheBearerAndKeepsAGivenAuthorization() {
        val seen = mutableListOf<String?>()
        // The second interceptor answers 200 itself and records the Authorization header it
        // receives, so no request reaches the network.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens)).addInterceptor { chain ->
            seen += chain.request().header("Authorization")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/x").build()).execute().close()
        tokens.setAccessToken("abc")
        client.newCall(Request.Builder().url("http://127.0.0.1/x").build()).execute().close()
        client.newCall(Request.Builder().url("http://127.0.0.1/x").header("Authorization", "Bearer given").build()).execute().close()
        // No token gives no header, a stored token gives "Bearer abc", and a header the request
        // already has is kept.
        assertEquals(listOf(null, "Bearer abc", "Bearer given"), seen)
    }

    @Test
    fun anUnknownDeviceRegistersThenAnExpiredTokenIsRefreshed() {
        // The first ping starts with no stored tokens, yet succeeds and leaves both an access and
        // a refresh token stored.
        ping(client()).use { assertEquals(200, it.code) }
        val first = tokens.prefs().getString("access", null)
        val refresh = tokens.prefs().getString("refresh", null)
        standIn.expireAccessTokens()
        ping(client()).use { assertEquals(200, it.code) }
        // Both tokens change after the refresh, and no second player is created.
        assertNotEquals(first, tokens.prefs().getString("access", null))
        assertNotEquals(refresh, tokens.prefs().getString("refresh", null))
        assertEquals(1, standIn.players.size)
    }

    @Test
    fun aRejectedRefreshFallsToChallengeAndLogin() {
        ping(client()).use { assertEquals(200, it.code) }
        val id = standIn.players.keys.single()
        standIn.expireAccessTokens()
        standIn.revokeRefreshTokens()
        // Even with both tokens unusable, the client gets through as the same player, shown by the
        // ping body matching the single id.
        ping(client()).use { assertEquals(200, it.code); assertEquals("$id", it.body!!.string()) }
        assertEquals(1, standIn.players.size)
    }

    @Test
    fun aFailedLoginAfterANonceGivesUp() {
        ping(client()).use { assertEquals(200, it.code) }
        standIn.expireAccessTokens()
        standIn.revokeRefreshTokens()
        // The server rejects this login: its signature is not the device's.
        val tampering = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val req = chain.request()
            // Only the login request is rewritten, with its signature replaced. Every other call
            // passes through unchanged.
            if (!req.url.encodedPath.endsWith("/login/")) return@Interceptor chain.proceed(req)
            val body = okio.Buffer().also { req.body!!.writeTo(it) }.readUtf8()
                .replace(Regex("\"signature\":\"[^\"]*\""), "\"signature\":\"${"A".repeat(86)}\"")
            chain.proceed(req.newBuilder().post(body.toRequestBody("application/json".toMediaType())).build())
        }).build()
        // The rejected login leaves 401 as the final answer, and no extra player is created.
        ping(client(tampering)).use { assertEquals(401, it.code) }
        assertEquals(1, standIn.players.size)
    }

    @Test
    fun theDeviceSeedStaysInTheEncryptedStoreOnly() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val key = device.getPublicKeyBase64()
        // A second DeviceKeystore on the same context gives the same public key, and the plain
        // preferences file holds no seed.
        assertEquals(key, DeviceKeystore(ctx).getPublicKeyBase64())
        assertNull(ctx.getSharedPreferences("wordrush_device_key_plain", Context.MODE_PRIVATE).getString("ed25519_seed_b64", null))
    }

    @Test
    fun aResponseThatFollowsARetryIsNotRetried() {
        val request = Request.Builder().url(standIn.url + "api/ping/").build()
        fun response(prior: Response?) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401)
            .message("Unauthorized").priorResponse(prior).build()
        // The response already has a prior response, so authenticate returns null and OkHttp makes
        // no further attempt. The route argument is null here.
        assertNull(TokenAuthenticator(tokens, device) { OkHttpClient() }.authenticate(null, response(response(null))))
    }
}
