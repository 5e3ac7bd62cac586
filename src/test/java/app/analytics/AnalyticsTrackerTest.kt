/*
 * Checks that AnalyticsTracker's card state keeps only the newest shared NotificationData, so a
 * second share replaces the first.
 */
package app.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTrackerTest {
    @Test
    fun theScreenSeesTheNewestCard() {
        val store = AnalyticsTracker()
        store.share(NotificationData(NotificationType.JACKPOT_WIN, "Jackpot", "DE", "12 UAS", "Keep going", 0xFFF5C542.toInt()))
        store.share(NotificationData(NotificationType.LEADERBOARD_RANK, "#3", "World", "1.50 UAS", "Play", 0xFF7C4DFF.toInt()))

        // The card must carry the second share's type and highlight, not the jackpot card shared
        // first.
        val card = store.card.value!!
        assertEquals(NotificationType.LEADERBOARD_RANK, card.type)
        assertEquals("1.50 UAS", card.highlight)
    }
}
