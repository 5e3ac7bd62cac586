/*
 * Walks the app's screens under Robolectric with native graphics and saves a PNG of each in
 * target/screens. run() first keeps the backend offline so the sign-in screen stops at its retry
 * button, then goes online and retries into the lobby. Next it seeds owned words and a score,
 * opens four top-bar screens with open(), and reaches the referral and word empire screens by deep
 * links. current holds the scenario whose window shot() draws, so it is reassigned at each launch.
 */
package com.selnovo.wordrush

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.TestApp
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app the way its users run it here (README: `mvn -B -ntp test -Dtest=RunApp`): the backend stand-in on
 * loopback and MainActivity under Robolectric, going through each of the nine routes and writing a screenshot of
 * each screen to target/screens/<route>.png (Robolectric's native graphics). Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RunApp {
    @get:Rule(order = 0) val app = TestApp()
    @get:Rule(order = 1) val ui = createEmptyComposeRule()

    /**
     * The folder is made when the class is built, so shot() can write into it at any time.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    private fun waitUntil(condition: () -> Boolean) = ui.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun shown(text: String) = ui.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun lobbyShown() = ui.onAllNodes(hasContentDescription("WALLET")).fetchSemanticsNodes().isNotEmpty()

    private var current: ActivityScenario<MainActivity>? = null

    /** Draws the shown activity's window into a PNG. */
    private fun shot(route: String) {
        // Idles the main looper first so that pending layout and drawing finish before the
        // snapshot.
        shadowOf(Looper.getMainLooper()).idle()
        current!!.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's current size. PNG is lossless, so the quality of
            // 100 has no effect.
            val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(image))
            File(screens, "$route.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun open(icon: String, title: String, route: String, scenario: ActivityScenario<MainActivity>) {
        ui.onNodeWithContentDescription(icon).performClick()
        // The title must appear and the lobby must be gone before the shot is taken.
        waitUntil { shown(title) && !lobbyShown() }
        shot(route)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitUntil { lobbyShown() }
    }

    @Test
    fun run() {
        // The auth screen stays up while the stand-in is unreachable (its retry button), then signs in.
        app.offline = true
        val scenario = ActivityScenario.launch(MainActivity::class.java).also { current = it }
        // Each poll moves the looper's clock 500 ms forward, so timed work in the sign-in screen
        // can run while it is offline.
        ui.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); shown(app.context.getString(R.string.action_retry)) }
        shot("auth")
        app.offline = false
        // Only a clickable node carrying the retry text is tapped.
        ui.onNode(hasText(app.context.getString(R.string.action_retry)) and hasClickAction()).performClick()
        waitUntil { lobbyShown() }
        shot("game")
        // Gives ownership of "apple" in "en" to this player and to the next player id.
        listOf("apple" to app.me, "apple" to app.me + 1).forEach { (word, player) -> app.standIn.empire.ownWord(player, word, "en") }
        app.standIn.board.addScore(app.me, 10.0)
        // The wallet is recognised by its UAS text, and the leaderboard by the rank line that the
        // score above produces.
        open("WALLET", "UAS", "wallet", scenario)
        open("LEADERBOARD", "Rank #1", "leaderboard", scenario)
        open("Duel", "Duel", "duel", scenario)
        open("Settings", "Settings", "push_settings", scenario)
        // Once the top-bar screens are done, each remaining screen gets its own launch by deep
        // link, and current follows it.
        scenario.close()
        current = ActivityScenario.launch(Intent(app.context, MainActivity::class.java).setData(Uri.parse("wordrush://referral")))
        waitUntil { shown(app.context.getString(2131624261)) }
        shot("referral")
        current!!.close()
        current = ActivityScenario.launch(Intent(app.context, MainActivity::class.java).setData(Uri.parse("wordrush://empire")))
        // The empire screen shows the owned word as APPLE.
        waitUntil { shown("APPLE") }
        shot("word_empire")
        // Scrolls the first scrollable container until a ×2 node is in view, then taps the first
        // clickable node beside it.
        ui.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("×2"))
        ui.onAllNodes(hasClickAction() and hasAnySibling(hasText("×2"))).onFirst().performClick()
        // The ×2 text disappearing marks the move to the share card.
        waitUntil { !shown("×2") }
        shot("share_card")
        current!!.close()
    }
}
