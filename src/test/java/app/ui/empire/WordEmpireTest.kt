/*
 * Runs the word-empire screen and its view model against EmpireStandIn, with this player owning
 * the word apple through ownApple. The tests cover the owned-word list and royalty totals, the
 * fallback from a missing endpoint to the legacy one, the snackbar for a failed load, and sharing
 * a word. A shared word must pass through the shared AnalyticsTracker into the card that a new
 * ShareViewModel sees. Loads finish on the main looper, so checks wait through waitForText or the
 * backend's waitUntil.
 */
package app.ui.empire

import app.graph.ProviderFactory
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.analytics.AnalyticsTracker
import app.analytics.NotificationType
import app.audio.SoundManager
import app.share.ShareViewModel
import app.share.renderShareCard
import app.theme.AppTheme
import app.ui.WordEmpireScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordEmpireTest {
    @get:Rule(order = 0) val backend = EmpireStandIn()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val tracker = AnalyticsTracker()
    /**
     * Set by the route's share-card callback, so a test can tell that the screen asked to open the
     * share screen.
     */
    private var shareCardOpened = false

    // The view model as the container builds it, and the screen as its route shows it.
    private fun viewModel() = ProviderFactory(backend.graph, 9, 1).get() as WordEmpireViewModel

    private fun showScreen(vm: WordEmpireViewModel = viewModel()) = compose.setContent {
        AppTheme { WordEmpireScreen.WordEmpireRoute({}, {}, { shareCardOpened = true }, vm, tracker) }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** This player solves "apple" first and owns it; two other players' solves pay him 0.005 UAS each. */
    private fun ownApple() {
        backend.standIn.empire.ownWord(backend.me, "apple", "en")
        backend.standIn.empire.ownWord(backend.me + 1, "apple", "en")
        backend.standIn.empire.ownWord(backend.me + 2, "apple", "en")
    }

    @Test
    fun showsTheOwnedWordsAndTheRoyaltyTotals() {
        ownApple()
        showScreen()
        // Two royalties of 0.005 UAS make the +0.01 total; the list is then scrolled to bring
        // APPLE into the composed nodes.
        waitForText("+0.01")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("APPLE"))
        compose.onAllNodesWithText("APPLE").onFirst().assertExists()
    }

    @Test
    fun aNotFoundOnTheFirstPathLoadsTheLegacyOne() {
        ownApple()
        // Only the first path fails with 404; the legacy path still answers, so data arrives and
        // no error is kept.
        backend.fail("/api/wordrush/word_empire/me/", 404)
        val vm = viewModel()
        vm.loadWordEmpire()
        backend.waitUntil { vm.uiState.value.data != null }
        assertEquals("apple", vm.uiState.value.data!!.words.single().word)
        assertNull(vm.uiState.value.error)
    }

    @Test
    fun aFailedLoadShowsTheSnackbar() {
        backend.fail("/api/wordrush/word_empire/me/", 500)
        showScreen()
        waitForText("HTTP 500")
    }

    @Test
    fun sharingALegendaryWordMakesItTheNewestShareCard() {
        ownApple()
        showScreen()
        waitForText("+0.01")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("×3"))
        compose.onNode(hasClickAction() and hasAnySibling(hasText("×3"))).performClick()

        // The card is read from the tracker right after the click, with no wait, so sharing sets
        // it at once.
        val card = tracker.card.value!!
        assertEquals(NotificationType.LEGENDARY_WORD, card.type)
        assertEquals("APPLE", card.title)
        assertEquals(true, shareCardOpened)
        // The share-card screen's view model (as the container builds it) shows that card, drawn as an image.
        val shareVm = ShareViewModel(backend.context, backend.api, backend.tokens, tracker)
        // A view model built afterwards sees the same card instance, because both read the one
        // tracker.
        assertSame(card, shareVm.store.card.value)
        assertEquals(1080, renderShareCard(backend.context, card).width)
    }
}
