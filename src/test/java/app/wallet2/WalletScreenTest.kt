/*
 * Runs the wallet screen against BackendStandIn through a Retrofit client assembled in setUp, with
 * an extra interceptor that records each request path. setUp starts the backend, points the client
 * at it, shows the route and waits for History. Each test then drives the screen and checks both
 * what it shows and the wallet the backend keeps for its single player.
 */
package app.wallet2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import com.google.zxing.client.android.Intents
import com.selnovo.wordrush.features.wallet.PortraitCaptureActivity
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import network.api.AuthInterceptor
import network.api.BackendConfig
import network.api.JsonConfig
import network.api.TokenAuthenticator
import network.api.WordRushApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.backend.BackendStandIn
import stubs.backend.base58
import stubs.backend.wallet
import stubs.keystore.install

// The wallet screen against the backend stand-in, its view model built as ProviderFactory builds it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h4000dp")
class WalletScreenTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private val standIn = BackendStandIn()
    /**
     * This is a thread-safe list because OkHttp runs requests off the test thread while the tests
     * read the list.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val address = base58(ByteArray(32) { (it * 7 + 1).toByte() })

    @Before
    fun setUp() {
        // Runs first, ahead of the DeviceKeystore built for the authenticator below.
        install()
        // The backend's start() result goes into the wordrush.backend property before
        // BackendConfig.baseUrl is read below. tearDown clears it because system properties
        // outlive a single test.
        System.setProperty("wordrush.backend", standIn.start())
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val tokens = AuthTokenStore(ctx)
        // Added ahead of AuthInterceptor, it records every request path, so a test can prove that
        // no withdrawal was sent.
        val http = OkHttpClient.Builder().addInterceptor { calls += it.request().url.encodedPath; it.proceed(it.request()) }
            .addInterceptor(AuthInterceptor(tokens)).authenticator(TokenAuthenticator(tokens, DeviceKeystore(ctx)) { OkHttpClient() })
            .build()
        val api = Retrofit.Builder().baseUrl(BackendConfig.baseUrl).client(http)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType())).build()
            .create(WordRushApi::class.java)
        val vm = WalletViewModel(ctx, api, tokens)
        rule.setContent { WalletScreens.WalletRoute({}, {}, {}, vm) }
        waitFor("History")
    }

    @After
    fun tearDown() {
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }

    /**
     * Returns the backend's wallet for its one player; single() fails if more than one player has
     * registered.
     */
    private fun wallet() = wallet(standIn.players.values.single())

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * A text field is matched by its label together with its set-text action, so plain text with
     * the same words doesn't match.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    private fun withdraw(to: String, amount: String) {
        field("Address").performTextInput(to)
        field("Amount").performTextInput(amount)
        rule.onNodeWithText("Withdraw UAS").performClick()
    }

    @Test
    fun showsTheStandInsBalancesAndHistory() {
        rule.onNodeWithText("$28.00").assertExists()
        rule.onNodeWithText("1,250").assertExists()
        rule.onNodeWithText("+1250").assertExists()
        rule.onNodeWithText(wallet().address).assertExists()
    }

    @Test
    fun aConfirmedTransactionOpensOnTheExplorer() {
        rule.onNodeWithText("+1250").performClick()
        val txid = wallet().history.first().txid
        assertTrue(txid.length in 87..88)
        // Tapping the history row starts a view intent for the explorer page of the newest
        // transaction.
        assertEquals("https://solscan.io/tx/$txid", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test
    fun aCoveredWithdrawalIsQueuedAndTheBalanceFalls() {
        // The 200 is covered by the 1,250 UAS balance, so the withdrawal is queued and 1,050
        // remains, both on screen and in the backend.
        withdraw(address, "200")
        waitFor("Withdrawal queued (#4)")
        waitFor("1,050")
        rule.onNodeWithText("-200").assertExists()
        assertEquals(BigDecimal("1050"), wallet().balance("UAS"))
    }

    @Test
    fun anInvalidAddressIsRefusedBeforeAnyCall() {
        withdraw("0xNotSolana", "1")
        rule.onNodeWithText("Not a valid Solana address").assertExists()
        assertEquals("Not a valid Solana address", ShadowToast.getTextOfLatestToast())
        // The path log shows that the address check happens before any request: no withdraw call
        // was made.
        assertTrue(calls.none { it.endsWith("/withdraw/") })
    }

    @Test
    fun anAmountAboveTheBalanceShowsTheServersError() {
        // 5,000 exceeds the 1,250 balance, so the screen shows the server's message and the
        // backend balance stays at 1,250.
        withdraw(address, "5000")
        waitFor("Insufficient balance: 1250 UAS available")
        assertEquals(BigDecimal("1250"), wallet().balance("UAS"))
    }

    @Test
    fun aScannedSolanaUriFillsTheAddress() {
        rule.onNodeWithText("Scan QR").performClick()
        val activity = shadowOf(rule.activity)
        val scan = activity.nextStartedActivityForResult.intent
        assertEquals(PortraitCaptureActivity::class.java.name, scan.component?.className)
        // The scanner returns a URI with a scheme and an amount; afterwards the address field
        // holds only the bare address.
        activity.receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "solana:$address?amount=1"))
        rule.waitForIdle()
        field(address).assertExists()
    }

    @Test
    fun theRecoveryEmailRequestShowsItsStatus() {
        val email = rule.onNode(hasSetTextAction() and hasText("Email address"))
        // An entry without an at sign gets the format error right away, with no wait.
        email.performTextInput("nobody")
        rule.onNodeWithText("Send link").performClick()
        rule.onNodeWithText("That email address doesn't look right.").assertExists()
        email.performTextReplacement("me@example.org")
        rule.onNodeWithText("Send link").performClick()
        waitFor("Pending: open the link sent to me@example.org")
        // The player opens the link in the e-mail; the next refresh shows the address verified.
        OkHttpClient().newCall(Request.Builder().url(standIn.url + "api/recovery/email/verify/?token=" + wallet().recoveryToken).build()).execute().close()
        rule.onNode(hasContentDescription("Refresh")).performClick()
        waitFor("Verified: me@example.org")
    }
}
