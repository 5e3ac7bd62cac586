package app.session

import android.content.Context
import app.TestApp
import app.graph.ProviderFactory
import app.security.DeviceKeystore
import com.selnovo.wordrush.core.network.AuthResp
import network.api.WordRushApi

/** app.TestApp started at once, for the sign-in and settings tests that close it themselves. */
class StandInApp : TestApp() {
    init { before() }

    val ctx: Context get() = context
    val device: DeviceKeystore get() = graph.deviceKeystoreProvider.get() as DeviceKeystore
    val api: WordRushApi get() = wordRush

    /** A new settings view model from the container (ProviderFactory's view model 5). */
    fun supportViewModel() = ProviderFactory(graph, 5, 1).get() as SupportViewModel

    /** Another device's player (a fresh key), registered through the API. */
    suspend fun otherPlayer(): AuthResp =
        api.registerDevice(mapOf("public_key" to java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32) { (it * 7 + 1).toByte() })))

    fun close() = after()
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
