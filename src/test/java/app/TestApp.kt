package app

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.audio.HapticsHelper
import app.audio.SoundManager
import app.lobby.GameViewModel
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import java.io.IOException
import java.util.concurrent.TimeUnit
import network.api.AuthInterceptor
import network.api.BackendConfig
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

/**
 * The app's pieces as its container (app/graph/ProviderFactory) builds them, against the backend stand-in on loopback:
 * one OkHttp client (bearer interceptor, token authenticator over a plain refresh client), Retrofit on BackendConfig's
 * base URL with the kotlinx-serialization converter, the token store, sound, haptics, one share-card controller, and
 * GameViewModel with ProviderFactory's arguments. Use as a JUnit rule; the view model is cleared after the test.
 */
open class TestApp : ExternalResource() {
    val standIn = BackendStandIn()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val shareCards = AnalyticsTracker()
    /** While set, every call of the app fails as with no network. */
    var offline = false
    lateinit var tokens: AuthTokenStore
    lateinit var gameApi: GameApi
    lateinit var wordRush: WordRushApi
    lateinit var sound: SoundManager
    lateinit var haptics: HapticsHelper
    private val store = ViewModelStore()

    /** The signed-in device's player: the stand-in registers it on the app's first call. */
    val me: Int get() = standIn.players.keys.min()

    override fun before() {
        install()
        System.setProperty("wordrush.backend", standIn.start())
        tokens = AuthTokenStore(context)
        val http = OkHttpClient.Builder()
            .addInterceptor { chain -> if (offline) throw IOException("offline") else chain.proceed(chain.request()) }
            .addInterceptor(AuthInterceptor(tokens))
            .authenticator(TokenAuthenticator(tokens, DeviceKeystore(context)) { OkHttpClient() })
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder().baseUrl(BackendConfig.baseUrl).client(http)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType())).build()
        gameApi = retrofit.create(GameApi::class.java)
        wordRush = retrofit.create(WordRushApi::class.java)
        sound = SoundManager(context)
        haptics = HapticsHelper(context)
    }

    /** The lobby's view model (ProviderFactory's view model 2), one per test. */
    fun viewModel(): GameViewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GameViewModel(context, gameApi, wordRush, tokens, sound, haptics) as T
    })[GameViewModel::class.java]

    override fun after() {
        store.clear()
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }
}
