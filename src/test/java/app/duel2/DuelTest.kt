/*
 * Runs whole duels under Robolectric against the backend served by TestApp. player builds one
 * device per tag: a context with tag-prefixed preferences, its own token store, an OkHttp client
 * and a Retrofit GameApi. Each device's DuelViewModel is kept in this test's store under that tag.
 * Actions go through ViewModelAction by variant, and tile moves go through SelectTileAction. The
 * view models react to network replies off the test thread, so until polls each condition while
 * advancing the main looper.
 */
package app.duel2

import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.TestApp
import app.analytics.NotificationType
import app.duel.ui.DuelUi
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import java.time.Duration
import network.api.AuthInterceptor
import network.api.BackendConfig
import network.api.GameApi
import network.api.JsonConfig
import network.api.NetworkConfig
import network.api.TokenAuthenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Duels of two players against the backend stand-in, each on a device of its own (own key, tokens and client), their
// view models built with ProviderFactory's arguments; the screen is DuelUi.DuelRoute.
@RunWith(RobolectricTestRunner::class)
class DuelTest {
    /**
     * TestApp serves the backend and supplies shared sound, haptics and share cards; ui provides
     * the activity whose content and back dispatcher the screen tests use.
     */
    @get:Rule val app = TestApp()
    @get:Rule val ui = createAndroidComposeRule<ComponentActivity>()
    /**
     * A store of the test's own keeps both players' view models side by side under their tags;
     * clear ends them after each test.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    private fun player(tag: String): DuelViewModel {
        // Returning itself as the application context keeps later lookups on this wrapper, so the
        // tag prefix on preference names gives each device separate stored data.
        val ctx = object : ContextWrapper(app.context) {
            override fun getApplicationContext(): Context = this
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences = super.getSharedPreferences(tag + name, mode)
        }
        val tokens = AuthTokenStore(ctx)
        // Each device's client carries its own token store and authenticator, so the backend sees
        // two distinct players.
        val http = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens))
            .authenticator(TokenAuthenticator(tokens, DeviceKeystore(ctx)) { OkHttpClient() }).build()
        val api = Retrofit.Builder().baseUrl(BackendConfig.baseUrl).client(http)
            .addConverterFactory(JsonConfig.json.asConverterFactory("application/json".toMediaType())).build().create(GameApi::class.java)
        // Keyed by tag, repeated calls with one tag in a test return the same view model.
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DuelViewModel(ctx, api, NetworkConfig(http, JsonConfig.json), tokens, app.sound, app.haptics, JsonConfig.json) as T
        })[tag, DuelViewModel::class.java]
    }

    /** [tag]'s device, with the duel screen on. */
    private fun onScreen(tag: String) = player(tag).also { vm -> ui.setContent { DuelUi.DuelRoute({}, {}, vm, app.shareCards) } }

    /**
     * Up to 1000 polls, each advancing the main looper 50 ms and sleeping 10 ms for network
     * threads; on exhaustion it throws with the label so the failing wait is named.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun DuelViewModel.tap(variant: Int) = ViewModelAction(this, variant)()

    /** Answers the current word: right (the tiles put in order, tap by tap) or as served (never in order: wrong). */
    private fun DuelViewModel.answer(right: Boolean) {
        val s = state.value
        if (right) {
            val word = app.standIn.duel.answerOf(s.duelId, s.currentIndex)!!
            val swap = SwapTileReference(2, this, DuelViewModel::class.java, "swap", "swap(II)V", 0, 0)
            val selected = mutableStateOf<Int?>(null)
            word.forEachIndexed { i, ch ->
                val j = (i until word.length).first { state.value.tiles[it].letter == ch.toString() }
                // Two taps, j then i, swap the pair: the shared selected state carries the first
                // tap to the second, which calls swap.
                if (j != i) listOf(j, i).forEach { SelectTileAction(it, swap, selected, 0)() }
            }
        }
        // Variant 3 submits; a wrong answer submits the tiles untouched.
        tap(3)
        // Waiting for busy to clear means the reply has arrived before the next answer reads
        // state.
        until("answer to word ${s.currentIndex}") { !state.value.busy }
    }

    @Test
    fun twoPlayersAreMatchedPlayAndEndWithTheRightOutcomeThenShare() {
        val a = player("a")
        a.tap(1)
        until("a waits") { a.state.value.phase == DuelStatus.WAITING }
        val b = player("b")
        b.tap(1)
        until("both matched") { a.state.value.phase == DuelStatus.PLAYING && b.state.value.phase == DuelStatus.PLAYING }
        // The assertions take a as the lower id and b as the higher.
        val (idA, idB) = app.standIn.players.keys.sorted()
        assertEquals(idB, a.state.value.opponentId)
        assertEquals(idA, b.state.value.opponentId)
        // b must be connected before a answers, or the progress check on b could wait on a push b
        // never receives.
        until("b's socket") { app.standIn.duel.connected(idB) }

        a.answer(right = true)
        assertEquals(1, a.state.value.yourCorrect)
        assertTrue(a.state.value.yourScore > 0)
        until("b sees a's progress") { b.state.value.oppCorrect == 1 && b.state.value.oppScore == a.state.value.yourScore }
        b.answer(right = false)
        assertEquals(false, b.state.value.lastCorrect)
        // With the first round, three right answers for a and three wrong for b, which gives the
        // 3–0 on the shared card.
        repeat(2) { a.answer(right = true); b.answer(right = false) }

        until("both finished") { a.state.value.phase == DuelStatus.FINISHED && b.state.value.phase == DuelStatus.FINISHED }
        assertEquals("win", a.state.value.outcome)
        assertEquals("loss", b.state.value.outcome)
        assertEquals(idA, b.state.value.winnerId)

        // Sharing a's final state publishes a card through shareCards; a 3–0 win is shared as
        // DUEL_DOMINATION with the score and opponent in its body.
        ShareAction(app.context, app.shareCards, {}, mutableStateOf(a.state.value), 0)()
        val card = app.shareCards.card.value!!
        assertEquals(NotificationType.DUEL_DOMINATION, card.type)
        assertEquals("Duel score: 3–0 · vs Player $idB", card.body)
        // Variant 5 returns the finished duel to IDLE.
        a.tap(5)
        assertEquals(DuelStatus.IDLE, a.state.value.phase)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndRetryWithTheRightOneJoinsThePrivateDuel() {
        val a = player("a")
        val b = onScreen("b")
        // The only node with a set-text action is the join-code field.
        ui.onNode(hasSetTextAction()).performTextReplacement("000000")
        ui.onNodeWithText("Join").performClick()
        // No open duel has that code, so the backend's error appears; substring matching allows
        // text around the message.
        until("the error") { ui.onAllNodesWithText("No open duel with code 000000", substring = true).fetchSemanticsNodes().isNotEmpty() }

        a.tap(2)
        // The code is taken once it has its six characters.
        until("a's code") { a.state.value.code.length == 6 }
        ui.onNode(hasSetTextAction()).performTextReplacement(a.state.value.code)
        // After the failed join the button reads Retry; pressing it with a's code joins a's duel.
        ui.onNodeWithText("Retry").performClick()
        until("both matched") { a.state.value.phase == DuelStatus.PLAYING && b.state.value.phase == DuelStatus.PLAYING }
        ui.onNodeWithText("You vs Player ${app.standIn.players.keys.max()}").assertExists() // b signed in first
    }

    @Test
    fun theCountdownMovesWhileNobodyAnswers() {
        val a = onScreen("a")
        val b = player("b")
        a.tap(1)
        until("a waits") { a.state.value.phase == DuelStatus.WAITING }
        b.tap(1)
        until("both matched") { a.state.value.phase == DuelStatus.PLAYING && b.state.value.phase == DuelStatus.PLAYING }
        // Reads the one node whose text contains "s left"; single fails if the countdown is
        // missing or shown twice.
        val left = { ui.onAllNodes(hasText("s left", substring = true)).fetchSemanticsNodes().single().config[SemanticsProperties.Text].single().text }
        val first = left()
        // Advancing the compose clock 250 ms per poll must change the countdown text although
        // nobody answers.
        until("the countdown moves") { ui.mainClock.advanceTimeBy(250); left() != first }
    }

    @Test
    fun theSystemBackCancelsASearch() {
        val a = onScreen("a")
        ui.onNodeWithText("Find opponent").performClick()
        until("a waits") { a.state.value.phase == DuelStatus.WAITING }
        // The system back leaves the search, so b, searching afterwards, finds nobody and stays
        // waiting.
        ui.activity.onBackPressedDispatcher.onBackPressed()
        until("a left") { a.state.value.phase == DuelStatus.IDLE }
        val b = player("b")
        b.tap(1)
        until("b waits, matched with nobody") { b.state.value.phase == DuelStatus.WAITING }
    }

    @Test
    fun aPrivateDuelShowsItsCodeAndCancellingReturnsToIdle() {
        val a = onScreen("a")
        ui.onNodeWithText("Create private duel").performClick()
        until("waiting") { a.state.value.phase == DuelStatus.WAITING }
        val code = a.state.value.code
        ui.onNodeWithText("Copy code").performClick()
        // The platform clipboard, read back to check the copied text equals the code.
        val clipboard = app.context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        ui.onNodeWithText("Cancel").performClick()
        until("idle") { a.state.value.phase == DuelStatus.IDLE }
        ui.onNodeWithText("Find opponent").assertExists()
        val b = player("b")
        // The cancelled duel's code is put straight into b's state, and variant 8 tries to join
        // it; the backend no longer has it, so its error comes back.
        b.state.value = b.state.value.copy(joinCodeInput = code)
        b.tap(8)
        until("the search is gone") { b.state.value.error?.contains("No open duel") == true }
    }

    @Test
    fun focusForTheOwnerFocusesTheComposeViewAsTheLibrarysMethodDoes() {
        lateinit var view: View
        // Two focusable boxes give the focus search somewhere to land.
        ui.setContent { view = LocalView.current; Row { repeat(2) { Box(Modifier.size(20.dp).focusable()) } } }
        ui.waitForIdle()
        assertTrue(!view.hasFocus())
        // A reference to this view's onRequestFocusForOwner, invoked with a direction and a
        // rectangle; it must answer true and leave the view focused.
        val request = SwapTileReference(2, view, View::class.java, "onRequestFocusForOwner", "", 0, 2)
        assertTrue(request(FocusDirection.Left, Rect(0f, 0f, 5f, 5f)) as Boolean)
        assertTrue(view.isFocused)
    }

    @Test
    fun aSearchNobodyJoinsExpiresWithItsMessage() {
        // A 1000 ms expiry lets the search run out within until's polling window.
        app.standIn.duel.expiryMs = 1000
        val a = onScreen("a")
        ui.onNodeWithText("Find opponent").performClick()
        until("expired") { a.state.value.error != null }
        assertEquals(DuelStatus.IDLE, a.state.value.phase)
        ui.onNodeWithText("No opponent found — try again").assertExists()
    }
}
