/*
 * Checks that LiveFeedPanel shows events recorded on the backend only after a view-model refresh.
 * It also checks that the tick sound plays only when the newest item changes. The first load's
 * event plays nothing. A refresh after a jackpot plays one cue. A second refresh with no new event
 * leaves the count at 1.
 */
package app.livefeed

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import app.audio.PlayingSoundPool
import app.audio.SoundManager
import app.duel.ui.LiveFeedPanel
import app.leaderboard.StandInApis
import app.leaderboard.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingSoundPool::class])
class LiveFeedTest {
    @get:Rule val apis = StandInApis()
    @get:Rule val compose = createComposeRule()

    @Test
    fun newEventsShowAfterARefreshAndOnlyANewNewestItemTicks() {
        apis.standIn.board.recordEvent("solve", "Player 7", word = "apple")
        PlayingSoundPool.plays = 0
        val vm: LiveFeedViewModel = apis.viewModel(4)
        compose.setContent { LiveFeedPanel(Modifier, vm) }
        compose.waitForText("Player 7 · apple")
        assertEquals(0, PlayingSoundPool.plays)

        apis.standIn.board.recordEvent("jackpot", "Player 8", amount = "5", currency = "UAS")
        // The refresh is run directly and blocking, so the new event is fetched before the next
        // wait begins.
        runBlocking { vm.refresh() }
        compose.waitForText("Player 8 +5 UAS")
        assertEquals(1, PlayingSoundPool.plays)

        // Nothing was recorded since the last refresh, so the newest item is unchanged and no cue
        // plays.
        runBlocking { vm.refresh() }
        assertEquals(1, PlayingSoundPool.plays)
    }
}
