package app.leaderboard

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import java.io.IOException
import network.api.AuthInterceptor
import network.api.GameApi
import network.api.JsonConfig
import network.api.TokenAuthenticator
import network.api.WordRushApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStandIn
import stubs.keystore.install

/** The stand-in on loopback and the app's two APIs over the client the container builds; [offline] fails each call. */
class StandInApis : ExternalResource() {
    val standIn = BackendStandIn()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    var offline = false
    lateinit var tokens: AuthTokenStore
    lateinit var gameApi: GameApi
    lateinit var wordRush: WordRushApi

    /** The signed-in device's player: the stand-in registers it on the first call. */
    val me: Int get() = standIn.players.keys.min()

    override fun before() {
        install()
        System.setProperty("wordrush.backend", standIn.start())
        tokens = AuthTokenStore(context)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> if (offline) throw IOException("offline") else chain.proceed(chain.request()) }
            .addInterceptor(AuthInterceptor(tokens))
            .authenticator(TokenAuthenticator(tokens, DeviceKeystore(context)) { OkHttpClient() })
            .build()
        val retrofit = Retrofit.Builder().baseUrl(standIn.url).client(client)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType())).build()
        gameApi = retrofit.create(GameApi::class.java)
        wordRush = retrofit.create(WordRushApi::class.java)
    }

    override fun after() {
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }
}

fun ComposeContentTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
