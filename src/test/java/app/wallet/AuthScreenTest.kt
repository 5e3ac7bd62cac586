/*
 * Shows AuthScreen with AccountViewModel as the container builds it, against the backend run by
 * StandInApp, and reads the outcome from the stored tokens and the backend's player list. One test
 * covers a first registration and then a login by the same device. The other links this device to
 * another player with a transfer code.
 */
package app.wallet

import app.graph.ProviderFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.duel.ui.AuthScreen
import app.session.StandInApp
import app.session.awaitTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthScreenTest {
    @get:Rule val compose = createComposeRule()
    private val app = StandInApp()
    private fun viewModel() = ProviderFactory(app.graph, 0, 1).get() as AccountViewModel
    private fun access() = app.tokens.prefs().getString("access", null)

    @After fun tearDown() = app.close()

    @Test
    fun theScreenRegistersANewDeviceThenLogsTheKnownDeviceIn() {
        // Bumping round changes the key, which discards the composed screen and builds a fresh one
        // with a new view model.
        var round by mutableIntStateOf(0)
        var authed = 0
        compose.setContent { key(round) { AuthScreen({ authed++ }, viewModel()) } }
        compose.awaitTrue { authed == 1 }
        val first = access()
        val id = app.standIn.players.keys.single()
        assertEquals(id, app.tokens.prefs().getInt("uid", 0))
        // With the access token gone, the next screen has to authenticate again, while the uid
        // stays stored.
        app.tokens.prefs().edit().remove("access").apply()
        round = 1
        compose.awaitTrue { authed == 2 }
        // There is still only one player: the second pass logged in with the known key and did not
        // register another.
        assertEquals(setOf(id), app.standIn.players.keys)
        assertNotEquals(first, access())
    }

    @Test
    fun aWrongTransferCodeShowsItsErrorAndTheRightOneLinks() {
        val other = runBlocking { app.otherPlayer() }
        val code = runBlocking { app.api.startDeviceTransfer("Bearer " + other.tokens.access) }.code
        compose.setContent { AuthScreen({}, viewModel()) }
        compose.awaitTrue { access() != null }
        compose.onNodeWithText("I have a transfer code").performClick()
        // A wrong code is built as one above the real one, wrapped at a million and zero-padded to
        // six digits, so 999999 becomes 000000.
        compose.onNodeWithText("Enter code").performTextInput("%06d".format((code.toInt() + 1) % 1_000_000))
        compose.onNodeWithText("Link device").performClick()
        compose.awaitTrue { compose.onAllNodesWithText("Invalid or expired code.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Enter code").performTextClearance()
        compose.onNodeWithText("Enter code").performTextInput(code)
        compose.onNodeWithText("Link device").performClick()
        // Linking has succeeded once the stored uid switches to the other player's id.
        compose.awaitTrue { app.tokens.prefs().getInt("uid", 0) == other.userId }
    }
}
