/*
 * Announces combo streak milestones of 10, 25, 50 and 100 once each, through a notification and a
 * long snackbar whose action invokes the supplied callback. The caller owns the set of awarded
 * milestones, so announcements stay recorded across run calls for as long as that set lives.
 */
package app.lobby

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.selnovo.wordrush.R
import notification.AnalyticsTracker
import notification.NotificationData
import notification.NotificationType

internal class StreakMilestoneNotifier(
    private val awardedMilestones: MutableSet<Int>,
    private val notificationQueue: AnalyticsTracker,
    private val context: Context,
    private val notificationSender: SnackbarHostState,
    private val onActionPerformed: () -> Unit,
    private val statsState: State<GameState>,
) {
    suspend fun run() {
        // Highest milestone reached by the current combo that has not been announced yet
        val milestone = listOf(100, 50, 25, 10).firstOrNull { m -> statsState.value.combo >= m && m !in awardedMilestones } ?: return
        // The session check comes before recording, so a milestone found without a session stays
        // unclaimed and can still be announced later.
        if (statsState.value.sessionId == null) return
        // Lower milestones are not marked: a combo of 30 first announces 25, and the next call
        // with the same combo announces 10.
        awardedMilestones += milestone

        notificationQueue.share(
            NotificationData(
                type = NotificationType.STREAK_MILESTONE,
                title = context.getString(R.string.streak_milestone_title, milestone),
                body = context.getString(R.string.streak_milestone_body),
                highlight = "\u00D7%.2f".format(statsState.value.multiplier),
                ctaLabel = context.getString(R.string.cta_keep_going),
                accentArgb = 0xFFFF4081.toInt(),
            )
        )

        val result = notificationSender.showSnackbar(
            message = context.getString(R.string.streak_milestone_snackbar, milestone),
            actionLabel = context.getString(R.string.cta_watch_ad_retry),
            duration = SnackbarDuration.Long,
        )
        if (result == SnackbarResult.ActionPerformed) onActionPerformed()
    }
}
