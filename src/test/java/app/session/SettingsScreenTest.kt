/*
 * Renders the support screen with a signed-in backend session. It checks that submitting an empty
 * ticket shows the prompt text, and that signing out calls onSignedOut once and removes the stored
 * access token. The app is closed after each test.
 */
package app.session

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.shared.UiHelpers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val compose = createComposeRule()
    private val app = StandInApp()

    @After fun tearDown() = app.close()

    @Test
    fun theScreenRefusesAnEmptyTicketAndSigningOutLeavesForAuth() {
        // Storing the other player's access token makes the screen's requests run as that player.
        runBlocking { app.otherPlayer() }.let { app.tokens.setAccessToken(it.tokens.access) }
        var left = 0
        compose.setContent { UiHelpers.ScreenContent({}, app.supportViewModel(), onSignedOut = { left++ }) }
        // performScrollTo brings the button on screen before the click.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.awaitTrue { compose.onAllNodesWithText("Please describe the problem.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign out on this device").performScrollTo().performClick()
        compose.awaitTrue { left == 1 }
        // Signing out removes the "access" entry from the token preferences.
        assertNull(app.tokens.prefs().getString("access", null))
    }
}
