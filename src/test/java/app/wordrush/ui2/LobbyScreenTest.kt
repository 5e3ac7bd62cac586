/*
 * Tests the lobby screen on a phone-sized layout, using TestApp's backend and view model. It
 * covers balances, the jackpot for the chosen word language, the online count, walkthrough and
 * sound-pack preferences, the tier share card, a failed wallet call, the country competition and
 * the timed wallet refresh. Tests change backend state directly and then wait for the screen to
 * follow.
 */
package app.wordrush.ui2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestApp
import app.analytics.NotificationType
import app.audio.SoundManager
import app.audio.SoundPack
import app.lobby.GameViewModel
import app.theme.AppTheme
import com.selnovo.wordrush.core.network.PlayerProfileReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Player
import stubs.backend.Route
import stubs.backend.detail
import stubs.backend.wallet

/** The lobby screen shown with the view model the app's container would build, against the backend stand-in, on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
abstract class LobbyTestBase {
    /**
     * Order 0 makes TestApp the outer rule, so the app and its backend exist before content is set
     * and are torn down after the compose rule.
     */
    @get:Rule(order = 0) val app = TestApp()
    @get:Rule(order = 1) val ui = createComposeRule()

    protected val prefs get() = app.context.getSharedPreferences("wordrush_walkthrough", Context.MODE_PRIVATE)

    /** Shows the lobby; the walkthrough starts at [step] (3 = already done). */
    protected fun show(step: Int = 3, onShareCard: () -> Unit = {}): GameViewModel {
        // commit() writes synchronously, so the step is stored before the view model and screen
        // are created.
        prefs.edit().putInt("step", step).commit()
        val vm = app.viewModel()
        ui.setContent { AppTheme { LobbyScreen({}, {}, {}, {}, {}, onShareCard, vm, app.shareCards) } }
        // Below step 3 the promo is left alone, for the walkthrough test.
        if (step >= 3) {
            // The jackpot's promo toast comes first; close it so that it covers nothing.
            waitFor("GO")
            ui.onNodeWithContentDescription("Close").performClick()
        }
        return vm
    }

    protected fun shown(text: String) = ui.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Waits while the main looper runs what the app's coroutines and the stand-in's answers posted to it. */
    protected fun waitUntil(condition: () -> Boolean) = ui.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    protected fun waitFor(text: String) = waitUntil { shown(text) }
}

/** The lobby (route "game"). */
@RunWith(RobolectricTestRunner::class)
class LobbyScreenTest : LobbyTestBase() {

    @Test
    fun showsBalancesJackpotAndOnlineAndFollowsTheWordLanguage() {
        app.standIn.game.pots.getValue("en").uas = 1234.5
        app.standIn.game.pots.getValue("fr").uas = 777.0
        val vm = show()
        waitUntil { vm.walletOverview.value != null }
        val wallet = wallet(app.standIn.players.getValue(app.me))
        // Balances are formatted with grouping and four decimals in the default locale; for
        // example, 1250 becomes 1,250.0000.
        waitFor("%,.4f".format(wallet.balance("UAS").toDouble()))
        ui.onNodeWithText("%,.4f".format(wallet.balance("SPN").toDouble())).assertExists()
        waitFor("1,234.50")
        waitFor("1 online")
        // Picking French must switch the jackpot to the fr pot and store fr as the word-language
        // code.
        ui.onNodeWithText("Français").performScrollTo().performClick()
        waitFor("777.00")
        assertEquals("fr", app.context.getSharedPreferences("wordrush_word_lang", Context.MODE_PRIVATE).getString("code", null))
    }

    @Test
    fun soundPackPickPersistsAndWalkthroughStepIsRemembered() {
        show(step = 0)
        waitFor("Pick a language")
        ui.onNodeWithText("Next").performClick()
        waitFor("Unscramble the word")
        // Next moves the stored step from 0 to 1; Skip then jumps straight to 3, the finished
        // value.
        assertEquals(1, prefs.getInt("step", 0))
        ui.onNodeWithText("Skip").performClick()
        waitUntil { !shown("Unscramble the word") }
        assertEquals(3, prefs.getInt("step", 0))

        ui.onNodeWithContentDescription("Sound pack").performClick()
        ui.onNodeWithText("Arcade").performClick()
        // A fresh SoundManager reads the saved settings, so this shows that the pick was
        // persisted.
        waitUntil { runBlocking { SoundManager(app.context).apply { loadSettings() }.soundPack } == SoundPack.ARCADE }
    }

    @Test
    fun tierDialogSharesTheTierCard() {
        var opened = false
        val vm = show(onShareCard = { opened = true })
        waitUntil { vm.walletOverview.value?.holdTier != null }
        ui.onNodeWithText("SEED").performClick()
        ui.onNodeWithText("Share").performClick()
        // Sharing must put a NEW_TIER card in the shared store and call the onShareCard callback.
        waitUntil { app.shareCards.card.value?.type == NotificationType.NEW_TIER }
        assertTrue(opened)
    }

    @Test
    fun failedWalletCallLeavesTheLobbyShowing() {
        // Inserted at index 0, this 503 route answers before the backend's own wallet route.
        app.standIn.routes.add(0, Route("GET", Regex("/api/wallet/overview/"), false) { detail(503, "wallet down") })
        app.standIn.game.pots.getValue("en").uas = 1234.5
        show()
        waitFor("1,234.50")
        ui.onNodeWithText("PLAY").assertExists()
        // The jackpot still loads, and exactly two nodes show 0.0000 where balances would appear.
        ui.onAllNodes(hasText("0.0000")).assertCountEquals(2)
    }

    @Test
    fun aPlayerWithACountrySeesItsCompetitionOnTheNextRefresh() {
        show()
        // Adds a second player straight to the backend, with a score of 5.0 in FR.
        app.standIn.players[100] = Player(100, "key100", "", null)
        app.standIn.board.setCountry(100, "FR")
        app.standIn.board.addScore(100, 5.0)
        runBlocking { app.wordRush.updatePlayerProfile(app.tokens.authorizationHeader(), PlayerProfileReq(countryCode = "DE")) }
        // Advancing the compose clock by a minute lets the lobby's refresh run and pick up the new
        // country.
        ui.mainClock.advanceTimeBy(60_000)
        waitFor("\uD83C\uDDE9\uD83C\uDDEA Germany")
        ui.onNodeWithText("Rank #2").assertExists()
        ui.onNodeWithText("Germany daily mission").assertExists()
    }

    @Test
    fun theWalletRefreshesEvery15Seconds() {
        val vm = show()
        waitUntil { vm.walletOverview.value != null }
        val wallet = wallet(app.standIn.players.getValue(app.me))
        wallet.credit("UAS", java.math.BigDecimal("5"))
        val fresh = "%,.4f".format(wallet.balance("UAS").toDouble())
        assertTrue(!shown(fresh))
        // Advancing the looper clock by 15 s fires the timed refresh; before that, the credited
        // balance must not show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15))
        waitFor(fresh)
    }
}
