/*
 * Drives the leaderboard screen under Robolectric against the backend that the apis rule serves,
 * and reads results both from the view model's state and from on-screen text. Each test calls
 * open() to seed four other players and compose LeaderboardScreen around a view model from
 * apis.viewModel(3). It then waits for a rank label before changing board data, switching tab or
 * retrying to force a reload. open() zeroes the shared play counter, so each sound assertion
 * counts only the cues the test itself causes.
 */
package app.leaderboard

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.AnalyticsTracker
import app.audio.PlayingSoundPool
import app.audio.SoundManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Player

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the whole list is composed.
@Config(shadows = [PlayingSoundPool::class], qualifiers = "h1600dp")
class LeaderboardTest {
    @get:Rule val apis = StandInApis()
    @get:Rule val compose = createComposeRule()
    /**
     * Assigned only in open(), so calling ids() before open() throws.
     */
    private lateinit var vm: LeaderboardViewModel

    // Four players beside me (0 points): 100 with 700 (Gold), 101, 102, 103; the screen loads the all-time tab.
    private fun open() {
        for ((id, score) in listOf(100 to 700.0, 101 to 50.0, 102 to 20.0, 103 to 10.0)) {
            apis.standIn.players[id] = Player(id, "key$id", "", null)
            apis.standIn.board.addScore(id, score)
        }
        PlayingSoundPool.plays = 0
        vm = apis.viewModel(3)
        compose.setContent { LeaderboardScreen({}, vm, AnalyticsTracker(), {}) }
    }

    /**
     * The user ids of the view model's rows, in their displayed order.
     */
    private fun ids() = vm.state.value.rows.map { it.userId }

    @Test
    fun showsTheStandInsRankingWithMyRow() {
        open()
        compose.waitForText("Rank #5")
        assertEquals(listOf("100", "101", "102", "103", "${apis.me}"), ids())
        // Ranks 4 and 5 are rows below the podium, in the promotion zone.
        compose.onNodeWithText("Promotion zone").assertExists()
        compose.onNodeWithText("Player ${apis.me}").assertExists()
        compose.onNodeWithText("League: Bronze").assertExists()
    }

    @Test
    fun theMyCountryTabLoadsMyCountrysList() {
        open()
        compose.waitForText("Rank #5")
        // The two country codes differ in case, yet the test expects both players in the country
        // list, so the match is expected to ignore case.
        apis.standIn.board.setCountry(apis.me, "de")
        apis.standIn.board.setCountry(101, "DE")
        compose.onNodeWithText("My country").performClick()
        compose.waitForText("Rank #2")
        assertEquals(listOf("101", "${apis.me}"), ids())
        assertEquals(CountryScope.MyCountry, vm.state.value.scope)
        compose.onNodeWithText("\uD83C\uDDE9\uD83C\uDDEA Player 101").assertExists()
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoads() {
        // Set before open() so that the very first load fails.
        apis.offline = true
        open()
        compose.waitForText("Couldn't load the leaderboard")
        compose.onNodeWithText("unexpected end of stream", substring = true).assertExists() // the connection failed
        apis.offline = false
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Rank #5")
        assertEquals(5, ids().size)
    }

    @Test
    fun aPromotionPlaysTheTierCueAndShowsTheSnackbar() {
        open()
        compose.waitForText("Rank #5")
        assertEquals(0, PlayingSoundPool.plays)
        apis.standIn.board.addScore(apis.me, 800.0)
        compose.onNodeWithText("All time").performClick()
        compose.waitForText("Promoted to Gold!")
        compose.onNodeWithText("Rank #1").assertExists()
        // 800 plus the 700 shown means Platinum starts at 1500 points.
        compose.onNodeWithText("700 points to Platinum").assertExists() // from my score of 800, not my wallet
        assertEquals(1, PlayingSoundPool.plays)
    }
}
