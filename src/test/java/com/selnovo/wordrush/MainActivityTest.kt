/*
 * Starts MainActivity through ActivityScenario under Robolectric at a fixed screen size. It checks
 * sign-in, navigation from the lobby's top bar, deep links, push handling, language choice,
 * sharing and sign-out against the backend that TestApp runs. The Compose rule is empty and
 * attaches to whichever activity gets launched. waitUntil() idles the main looper on each poll so
 * posted work runs between checks. launch() records each scenario, and the @After method closes
 * them all.
 */
package com.selnovo.wordrush

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.TestApp
import app.analytics.NotificationType
import com.google.firebase.messaging.RemoteMessage
import com.selnovo.wordrush.core.push.WordRushFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as its users start it (MainActivity, the app's container), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    /**
     * Rule order 0 wraps order 1, so the app's setup runs first and its teardown runs last.
     */
    @get:Rule(order = 0) val app = TestApp()
    @get:Rule(order = 1) val ui = createEmptyComposeRule()

    /**
     * Each poll idles the main looper before the check, for up to 20 seconds. The wait fails the
     * test if the condition never holds.
     */
    private fun waitUntil(condition: () -> Boolean) = ui.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun shown(text: String) = ui.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Screens opened from the lobby are checked with !lobbyShown(), so the WALLET icon marks the
     * lobby alone.
     */
    private fun lobbyShown() = ui.onAllNodes(hasContentDescription("WALLET")).fetchSemanticsNodes().isNotEmpty()

    // Each activity that a test starts is destroyed after it, so none stays started (in the foreground) into the next.
    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    @After fun closeActivities() = started.forEach { it.close() }

    /**
     * Without a link, the launch waits for the lobby. With a link it returns at once, and the test
     * then waits for the linked screen itself.
     */
    private fun launch(link: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(app.context, MainActivity::class.java).apply { if (link != null) data = Uri.parse(link) },
    ).also { started += it; waitUntil { lobbyShown() || link != null } }

    /**
     * Presses back through the activity's dispatcher on its main thread.
     */
    private fun back(scenario: ActivityScenario<MainActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aNewDeviceSignsInAndLandsOnTheLobby() {
        // A push token is cached before launch so that the sign-in has a token to upload.
        app.context.getSharedPreferences("wordrush_fcm", Context.MODE_PRIVATE).edit().putString("token", "fcm-cached").commit()
        launch()
        assertEquals(1, app.standIn.players.size)
        assertTrue(app.tokens.prefs().getString("access", null)!!.isNotEmpty())
        // The auth screen signed in (not the lobby's calls): it stored the uid and uploaded the cached push token.
        assertEquals(app.me, app.tokens.prefs().getInt("uid", 0))
        // The stored value's string form is compared with its quotes included.
        waitUntil { app.standIn.pushDevices[app.me]?.get("token")?.toString() == "\"fcm-cached\"" }
    }

    @Test
    fun theWalletLeadsToTheReferralScreenAndTheSettings() {
        val scenario = launch()
        ui.onNodeWithContentDescription("WALLET").performClick()
        // Both checks together show that the Wallet screen replaced the lobby, not just that a
        // Wallet label appeared inside it.
        waitUntil { shown("Wallet") && !lobbyShown() }
        ui.onNodeWithContentDescription("Referral").performClick()
        waitUntil { shown(app.context.getString(2131624261)) }
        // Back from the referral screen returns to the wallet, not to the lobby.
        back(scenario)
        waitUntil { shown("Wallet") }
        ui.onNodeWithContentDescription("Settings").performClick()
        waitUntil { shown("Sign out on this device") }
    }

    @Test
    fun pickingAnAppLanguageInTheLobbySetsTheAppsLocales() {
        launch()
        // The language menu opens from a node whose text contains the globe sign.
        ui.onNode(hasText("🌐", substring = true)).performClick()
        ui.onNode(hasText("Deutsch") and hasAnyAncestor(isPopup())).performScrollTo().performClick() // the menu's, not the word language tile
        // Choosing Deutsch sets the application locales, which read back as the tag "de".
        waitUntil { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de" }
    }

    @Test
    fun eachTopBarIconOpensItsScreenAndBackReturns() {
        val scenario = launch()
        // Pairs each top-bar content description with the title that its screen shows.
        val screens = listOf(
            "WALLET" to "Wallet", "LEADERBOARD" to app.context.getString(R.string.lb_title), "Duel" to "Duel",
            "Word Empire" to app.context.getString(2131624073), "Settings" to "Settings",
        )
        // Each screen must replace the lobby, and back must bring the lobby back before the next
        // icon is tapped.
        for ((icon, title) in screens) {
            ui.onNodeWithContentDescription(icon).performClick()
            waitUntil { shown(title) && !lobbyShown() }
            back(scenario)
            waitUntil { lobbyShown() }
        }
    }

    @Test
    fun deepLinksOpenTheirScreenAndAnUnknownOneStaysOnTheLobby() {
        // launch() with no link has already waited for the lobby, so sign-in is done before the
        // links are opened.
        launch().close()
        launch("wordrush://leaderboard")
        waitUntil { shown(app.context.getString(R.string.lb_title)) && !lobbyShown() }
        // An unknown link must leave the lobby shown.
        launch("wordrush://nowhere")
        waitUntil { lobbyShown() }
        // A short real wait and another idle come before the lobby is checked again, so a late
        // navigation would show up.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lobbyShown())
    }

    @Test
    fun pushesAreDroppedInTheForegroundAndATappedDuelInviteOpensTheDuel() {
        val scenario = launch()
        val service = Robolectric.setupService(WordRushFirebaseMessagingService::class.java)
        val notifications = shadowOf(app.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // While the activity is in the foreground, a reward push posts no notification.
        service.onMessageReceived(RemoteMessage.Builder("wordrush").addData("category", "reward").addData("title", "Reward").build())
        assertEquals(0, notifications.allNotifications.size)

        // Closing the scenario leaves no activity started, so the next push is shown as a
        // notification on the duel invite channel.
        scenario.close()
        val invite = RemoteMessage.Builder("wordrush").addData("category", "duel_invite").addData("title", "Duel!")
            .addData("deep_link", "wordrush://duel").build()
        service.onMessageReceived(invite)
        val posted = notifications.allNotifications.single()
        assertEquals("wr_duel_invite", posted.channelId)
        // The content intent's saved intent is the one the notification would fire. Launching it
        // plays a tap.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // Added to started so that it is closed after the test.
        started += ActivityScenario.launch<MainActivity>(tap)
        waitUntil { shown("Duel") && !lobbyShown() }
    }

    @Test
    fun aNewPushTokenIsSavedAndUploaded() {
        launch()
        // The new token must be both uploaded for the signed-in player and stored in the
        // wordrush_fcm preferences.
        Robolectric.setupService(WordRushFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        waitUntil { app.standIn.pushDevices[app.me]?.get("token")?.toString() == "\"fcm-token-1\"" }
        assertEquals("fcm-token-1", app.context.getSharedPreferences("wordrush_fcm", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun sharingMyRankOnTheLeaderboardOpensItsShareCard() {
        launch()
        // Gives this player a score so that the leaderboard shows a rank line. The test waits for
        // Rank #1.
        app.standIn.board.addScore(app.me, 10.0)
        ui.onNodeWithContentDescription("LEADERBOARD").performClick()
        waitUntil { shown("Rank #1") }
        // The share button is the first one below the rank line.
        val row = ui.onAllNodes(hasText("Rank #1")).onFirst().fetchSemanticsNode().boundsInRoot
        // Among the clickable nodes, takes the one whose top is highest at or below the rank
        // line's top. minBy throws if there is none.
        val share = ui.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= row.top }.minBy { it.boundsInRoot.top }
        // The node is matched by its semantics id, since no text or description is used to find
        // it.
        ui.onNode(SemanticsMatcher("the share button") { it.id == share.id }).performClick()
        waitUntil { shown("Share card") }
        // The share card that opens is the leaderboard-rank type.
        assertEquals(NotificationType.LEADERBOARD_RANK, app.shareCards.card.value?.type)
    }

    @Test
    fun signingOutInTheSettingsSignsInAgainAndReturnsToTheLobby() {
        launch()
        val first = app.tokens.prefs().getString("access", null)
        ui.onNodeWithContentDescription("Settings").performClick()
        ui.onNodeWithText("Sign out on this device").performScrollTo().performClick()
        // Signing out is followed by a new sign-in. The lobby returns with an access token that
        // differs from the first.
        waitUntil { lobbyShown() && app.tokens.prefs().getString("access", null).let { it != null && it != first } }
    }

    @Test
    fun theLobbyShowsTheWordEmpireSummaryAndTheLiveFeed() {
        // The event is recorded before launch, so the lobby's first load of its feed includes it.
        // The player name is matched as a substring.
        app.standIn.board.recordEvent("solve", "Player 7", word = "apple")
        launch()
        waitUntil {
            ui.onAllNodes(hasText("Player 7", substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                shown(app.context.getString(2131624073))
        }
    }
}
