/*
 * Drives the lobby's solo word game through its Compose UI and checks the results in
 * GameViewModel's uiState, in the backend's account and wallet records, and on screen. play()
 * waits for the wallet overview, taps PLAY and then waits for tiles. swap() taps two tiles and
 * waits until both the model and the screen show the new order. answer() asks the backend for the
 * session's answer, sorts the tiles toward it with swaps and then submits. Each helper waits for
 * the state that the next step reads, so the tests can assert right after calling it.
 */
package app.wordrush.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.lobby.GameViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.wallet

/** The solo game in the lobby screen. */
@RunWith(RobolectricTestRunner::class)
class SoloGameTest : LobbyTestBase() {
    /**
     * A node counts as a tile only when it is clickable and its text is one string of one
     * character. Labels such as PLAY or SUBMIT never match, and tile(i) indexes the matches in
     * semantics-tree order.
     */
    private val isTile = SemanticsMatcher("a letter tile") { n ->
        SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.length == 1
    }

    private fun tile(i: Int) = ui.onAllNodes(isTile)[i]
    /**
     * Joins the tile values in order, so tiles p, l, a give "pla". swap() and answer() compare
     * against this string.
     */
    private fun GameViewModel.word() = uiState.value.tiles.joinToString("") { it.value }

    private fun play(vm: GameViewModel) {
        // The wallet overview must load before PLAY is tapped. Waiting for the first tiles
        // afterwards lets callers read the tiles and the sessionId right away.
        waitUntil { vm.walletOverview.value != null }
        ui.onNodeWithText("PLAY").performScrollTo().performClick()
        waitUntil { vm.uiState.value.tiles.isNotEmpty() }
    }

    /** Taps tile [i] then tile [j]: they trade places. */
    private fun swap(vm: GameViewModel, i: Int, j: Int) {
        // The expected word is worked out before any tap, so "abc" with i=0 and j=2 gives "cba".
        val after = vm.word().toCharArray().also { val c = it[i]; it[i] = it[j]; it[j] = c }.concatToString()
        tile(i).performClick()
        tile(j).performClick()
        // The wait covers both the model and the shown text, so the next swap reads an order that
        // the screen also shows.
        waitUntil { vm.word() == after && shown(after) }
    }

    /** Puts the tiles in the order of [answer], or out of it when [right] is false, then submits. */
    private fun answer(vm: GameViewModel, right: Boolean) {
        // The backend gives the answer for this session. Both !! need an active session, which
        // play() provides.
        val answer = app.standIn.game.answerOf(vm.uiState.value.sessionId!!)!!
        // Sorts by swaps: each position that differs from the answer takes the first later tile
        // holding the wanted letter. For "tca" and answer "cat", position 0 takes the c at 1
        // ("cta"), then position 1 takes the a at 2 ("cat"). The tiles must hold exactly the
        // answer's letters, or first throws.
        for (i in answer.indices) if (vm.word()[i] != answer[i]) swap(vm, i, (i + 1 until answer.length).first { vm.word()[it] == answer[i] })
        // For a wrong answer the first tile trades with the first position whose answer letter
        // differs, which moves the order off the answer. An answer of one repeated letter makes
        // first throw.
        if (!right) swap(vm, 0, (1 until answer.length).first { answer[it] != answer[0] })
        ui.onNodeWithText("SUBMIT").performClick()
    }

    @Test
    fun startSwapAndAnswerRightThenWrong() {
        val vm = show()
        play(vm)
        val clue = vm.uiState.value.word!!.clue
        ui.onNodeWithText(clue).assertExists()
        // Each tile in the model appears as exactly one tile node.
        ui.onAllNodes(isTile).assertCountEquals(vm.uiState.value.tiles.size)
        val letters = vm.word()
        // The first tile is swapped with a different letter so that the word visibly changes.
        swap(vm, 0, (1 until letters.length).first { letters[it] != letters[0] })

        val before = vm.uiState.value.balanceUas
        answer(vm, right = true)
        waitFor("🔥 Combo ×1")
        assertTrue(vm.uiState.value.balanceUas > before)
        // The shown reward is the balance rise to four decimals, so a rise of 0.5 shows "+0.5000
        // UAS". The next line adds grouping, so 1234.5 shows "1,234.5000" in the default locale.
        ui.onNodeWithText("+%.4f UAS".format(vm.uiState.value.balanceUas - before)).assertExists() // this answer's reward
        ui.onNodeWithText("%,.4f".format(vm.uiState.value.balanceUas)).assertExists()

        val served = vm.uiState.value.word!!.clue
        answer(vm, right = false)
        // A wrong answer bumps shakeTrigger to 1 and resets the combo to 0.
        waitUntil { vm.uiState.value.shakeTrigger == 1 && shown("🔥 Combo ×0") }
        // A wrong answer still moves on to a new clue.
        assertNotEquals(served, vm.uiState.value.word!!.clue)
        waitFor(vm.uiState.value.word!!.clue)

        // This empties the tiles in the state flow directly, without the UI, to check that SUBMIT
        // is disabled when no tiles are left.
        vm.uiState.update { it.copy(tiles = emptyList()) }
        ui.onNodeWithText("SUBMIT").assertIsNotEnabled()
    }

    @Test
    fun firstSolveRewardIsGrantedOnceAndEndSessionReturnsToTheLobby() {
        val vm = show()
        play(vm)
        // Two wrong answers come first, so the first solve lands on the third try. The
        // shakeTrigger waits keep each answer apart.
        answer(vm, right = false)
        waitUntil { vm.uiState.value.shakeTrigger == 1 }
        answer(vm, right = false)
        waitUntil { vm.uiState.value.shakeTrigger == 2 }
        answer(vm, right = true)
        waitFor("First solve! Your reward is in your wallet.")
        assertTrue(app.standIn.game.account(app.me).firstSolveGranted)
        assertTrue(prefs.getBoolean("reward_attempted", false))
        val paid = wallet(app.standIn.players.getValue(app.me)).balance("UAS")
        // Calling solveReward() again after the grant leaves the UAS balance as it was.
        runBlocking { vm.solveReward() }
        assertEquals(paid, wallet(app.standIn.players.getValue(app.me)).balance("UAS"))

        val clue = vm.uiState.value.word!!.clue
        // Ending the session brings back the lobby's PLAY, and neither the last clue nor SUBMIT
        // stays shown.
        ui.onNodeWithContentDescription("End session").performClick()
        waitFor("PLAY")
        assertFalse(shown(clue) || shown("SUBMIT"))
    }
}
