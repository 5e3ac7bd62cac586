/*
 * Plays real rounds through GameViewModel and feeds each new UI state to the streak and jackpot
 * notifiers by hand. solve() reorders tiles into the answer and submits. effects() copies the
 * state into the notifiers' shared stats, runs both notifiers and accepts any snackbar. The test
 * counts accepted shares through the shared counter and inspects the last card in app.shareCards.
 */
package app.lobby

import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import app.TestApp
import app.analytics.NotificationType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A streak of 10 and a multiplier crossing 4.0 (the jackpot) each post one share card and offer it in a snackbar.
@RunWith(RobolectricTestRunner::class)
class StreakAndJackpotTest {
    @get:Rule val app = TestApp()

    /**
     * Idles the main looper up to 1000 times, sleeping 5 ms between checks, then fails the test.
     */
    private fun until(cond: () -> Boolean) {
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(5) }
        fail("timed out")
    }

    /** Puts the tiles in the served word's order (the stand-in knows it), then submits. */
    private fun solve(vm: GameViewModel) {
        // This needs a started round. Both !! throw if there is no session or the backend has no
        // answer for it.
        val answer = app.standIn.game.answerOf(vm.uiState.value.sessionId!!)!!.map { it.toString() }
        val tiles = vm.uiState.value.tiles.toMutableList()
        // For each position i, swaps in the first matching tile at or after i. For example, tiles
        // [b,a,c] and answer "ab": i=0 finds a at 1, giving [a,b,c], and i=1 finds b in place.
        // Repeated letters work, and a missing letter throws from first.
        answer.forEachIndexed { i, letter -> val j = (i until tiles.size).first { tiles[it].value == letter }; tiles[i] = tiles[j].also { tiles[j] = tiles[i] } }
        vm.uiState.value = vm.uiState.value.copy(tiles = tiles)
        val combo = vm.uiState.value.combo
        vm.submit()
        // Waits until the combo rises by one, so the next solve starts from a confirmed result.
        until { vm.uiState.value.combo == combo + 1 }
    }

    @Test
    fun tenInARowThenTheJackpotEachPostACard() {
        val vm = app.viewModel()
        // The jackpot must be loaded first, because its value is captured once when the notifier
        // is built.
        until { vm.jackpot.value != null }
        vm.startRound()
        until { vm.uiState.value.sessionId != null }
        val stats = mutableStateOf(vm.uiState.value)
        val snackbar = SnackbarHostState()
        var shared = 0
        val streak = StreakMilestoneNotifier(mutableSetOf(), app.shareCards, app.context, snackbar, { shared++ }, stats)
        val jackpot = JackpotWinNotifier(app.shareCards, app.context, snackbar, { shared++ }, mutableStateOf(1.0), stats, mutableStateOf(vm.jackpot.value))
        // Both run on every change, as the lobby's effects do; the snackbar's action is taken when one shows.
        fun effects() = runBlocking {
            stats.value = vm.uiState.value
            val job = launch { streak.run(); jackpot.run() }
            // The 100 yields let a notifier reach its snackbar. Accepting it calls the share
            // callback and increments shared.
            repeat(100) { yield(); snackbar.currentSnackbarData?.performAction() }
            job.join()
        }
        // Nine solves reach a combo of 9, which posts no card.
        repeat(9) { solve(vm); effects() }
        assertEquals(null, app.shareCards.card.value)
        solve(vm); effects()
        assertEquals(NotificationType.STREAK_MILESTONE, app.shareCards.card.value!!.type)
        assertEquals("10 combo streak!", app.shareCards.card.value!!.title)
        val before = vm.uiState.value.balanceUas
        solve(vm); effects()
        solve(vm); effects()
        // Twelve solves in a row bring the multiplier to 4.0, which triggers the jackpot card.
        assertEquals(4.0, vm.uiState.value.multiplier, 0.0)
        assertEquals(NotificationType.JACKPOT_WIN, app.shareCards.card.value!!.type)
        assertEquals("500.0000 UAS", app.shareCards.card.value!!.highlight)
        assertTrue(vm.uiState.value.balanceUas - before > 400.0)
        solve(vm); effects()
        // The thirteenth solve adds no share: one streak card plus one jackpot card make 2.
        assertEquals(2, shared)
    }
}
