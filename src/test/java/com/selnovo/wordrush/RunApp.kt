package com.selnovo.wordrush

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.TestApp
import java.io.File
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

    private val screens = File("target/screens").apply { mkdirs() }

    private fun waitUntil(condition: () -> Boolean) = ui.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun shown(text: String) = ui.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun lobbyShown() = ui.onAllNodes(hasContentDescription("WALLET")).fetchSemanticsNodes().isNotEmpty()

    private fun shot(route: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val image = ui.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
        File(screens, "$route.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun open(icon: String, title: String, route: String, scenario: ActivityScenario<MainActivity>) {
        ui.onNodeWithContentDescription(icon).performClick()
        waitUntil { shown(title) && !lobbyShown() }
        shot(route)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitUntil { lobbyShown() }
    }

    @Test
    fun run() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitUntil { shown(app.context.getString(R.string.auth_signing_in)) || lobbyShown() }
        shot("auth")
        waitUntil { lobbyShown() }
        shot("game")
        listOf("apple" to app.me, "apple" to app.me + 1).forEach { (word, player) -> app.standIn.empire.ownWord(player, word, "en") }
        open("WALLET", "Wallet", "wallet", scenario)
        open("LEADERBOARD", app.context.getString(R.string.lb_title), "leaderboard", scenario)
        open("Duel", "Duel", "duel", scenario)
        open("Settings", "Settings", "push_settings", scenario)
        ActivityScenario.launch<MainActivity>(Intent(app.context, MainActivity::class.java).setData(Uri.parse("wordrush://referral")))
        waitUntil { !lobbyShown() && shown(app.context.getString(2131624261)) }
        shot("referral")
        ActivityScenario.launch<MainActivity>(Intent(app.context, MainActivity::class.java).setData(Uri.parse("wordrush://empire")))
        waitUntil { !lobbyShown() && shown("APPLE") }
        shot("word_empire")
        ui.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("×2"))
        ui.onNode(hasClickAction() and hasAnySibling(hasText("×2"))).performClick()
        waitUntil { !shown("×2") }
        shot("share_card")
    }
}
