package app.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.audio.SoundManager
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import com.selnovo.wordrush.core.network.AuthResp
import network.api.AuthInterceptor
import network.api.BackendConfig
import network.api.JsonConfig
import network.api.TokenAuthenticator
import network.api.WordRushApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStandIn
import stubs.keystore.install

/** The backend stand-in and the singletons the app's container gives the sign-in and settings view models. */
class StandInApp {
    val standIn = BackendStandIn()
    val ctx: Context = ApplicationProvider.getApplicationContext()
    val tokens: AuthTokenStore
    val device: DeviceKeystore
    val api: WordRushApi

    init {
        install()
        System.setProperty("wordrush.backend", standIn.start())
        tokens = AuthTokenStore(ctx)
        device = DeviceKeystore(ctx)
        val http = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens))
            .authenticator(TokenAuthenticator(tokens, device) { OkHttpClient() }).build()
        api = Retrofit.Builder().baseUrl(BackendConfig.baseUrl).client(http)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType()))
            .build().create(WordRushApi::class.java)
    }

    fun supportViewModel() = SupportViewModel(api, tokens, device, SoundManager(ctx), ctx)

    /** Another device's player (a fresh key), registered through the API. */
    suspend fun otherPlayer(): AuthResp =
        api.registerDevice(mapOf("public_key" to java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32) { (it * 7 + 1).toByte() })))

    fun close() {
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }
}

/** Waits for [condition], letting the main looper run the replies (waitUntil alone doesn't idle it under Robolectric). */
fun androidx.compose.ui.test.junit4.ComposeContentTestRule.awaitTrue(condition: () -> Boolean) {
    repeat(200) {
        waitForIdle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met")
}
