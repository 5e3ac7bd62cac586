package app.analytics

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The share-card controller, one app-wide instance: each card shared replaces the one
 * before, and the share-card screen shows the newest.
 */
class AnalyticsTracker {
    private val newest = MutableStateFlow<NotificationData?>(null)

    val card: StateFlow<NotificationData?> = newest.asStateFlow()

    fun share(data: NotificationData) {
        newest.value = data
    }
}

enum class NotificationType { NEW_TIER, STREAK_MILESTONE, JACKPOT_WIN, DUEL_DOMINATION, LEADERBOARD_RANK, LEGENDARY_WORD }

/** One card: what happened, its texts and its accent colour (ARGB). */
class NotificationData(
    val type: NotificationType,
    val title: String,
    val body: String,
    val highlight: String,
    val ctaLabel: String,
    val accentArgb: Int,
) {
    /** The device's country, blank when its locale names none. */
    val countryCode: String = Locale.getDefault().country
}
