package app.ui.empire

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import kotlinx.coroutines.runBlocking
import network.api.AuthInterceptor
import network.api.JsonConfig
import network.api.TokenAuthenticator
import network.api.WordRushApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStandIn
import stubs.backend.Route
import stubs.backend.detail
import stubs.keystore.install

/** The stand-in on loopback and the app's WordRushApi over the client the container builds; [me] is this device's player. */
class EmpireStandIn : ExternalResource() {
    val standIn = BackendStandIn()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var tokens: AuthTokenStore
    lateinit var api: WordRushApi
    val me: Int get() = standIn.players.keys.min()

    override fun before() {
        install()
        System.setProperty("wordrush.backend", standIn.start())
        tokens = AuthTokenStore(context)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens))
            .authenticator(TokenAuthenticator(tokens, DeviceKeystore(context)) { OkHttpClient() }).build()
        api = Retrofit.Builder().baseUrl(standIn.url).client(client)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType())).build()
            .create(WordRushApi::class.java)
        runBlocking { api.getWordEmpire(tokens.authorizationHeader()) } // signs this device up
    }

    override fun after() {
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }

    /** Runs the main looper (view-model coroutines resume there) until [done], at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** From now on [path] answers [status] (ahead of the stand-in's own route). */
    fun fail(path: String, status: Int) = standIn.routes.add(0, Route("GET", Regex(path), false) { detail(status, "down") })
}
