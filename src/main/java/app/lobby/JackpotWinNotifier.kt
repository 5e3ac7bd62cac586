/*
 * Posts a jackpot notification and a long snackbar when the game multiplier rises to 4.0 or above
 * during a session. It detects the crossing by comparing against the previous multiplier kept in
 * shared state. Each run call records the current multiplier first, so calls must follow
 * multiplier changes in order for the comparison to hold.
 */
package app.lobby

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.JackpotResp
import notification.AnalyticsTracker
import notification.NotificationData
import notification.NotificationType

internal class JackpotWinNotifier(
    private val notificationQueue: AnalyticsTracker,
    private val context: Context,
    private val notificationSender: SnackbarHostState,
    private val onActionPerformed: () -> Unit,
    private val previousMultiplier: MutableState<Double>,
    private val statsState: State<GameState>,
    private val jackpotState: State<JackpotResp?>,
) {
    suspend fun run() {
        val previous = previousMultiplier.value
        // The baseline is updated before the early return, so a skipped call still advances it:
        // going from 3.5 to 4.2 announces, then going from 4.2 to 4.5 does not.
        previousMultiplier.value = statsState.value.multiplier
        // Only announce when the multiplier crosses 4.0 upwards
        if (!(previous < 4.0) || !(statsState.value.multiplier >= 4.0) || statsState.value.sessionId == null) return
        // With no jackpot data yet, the highlight shows a placeholder instead of an amount.
        val potUas    = jackpotState.value?.potUas ?: "\u2014"
        val countryCode = statsState.value.languageCode.uppercase()

        notificationQueue.share(
            NotificationData(
                type       = NotificationType.JACKPOT_WIN,
                title      = context.getString(R.string.jackpot_win_notification_title),
                body       = context.getString(R.string.jackpot_win_notification_body, countryCode),
                highlight  = "%s UAS".format(potUas),
                ctaLabel   = context.getString(R.string.cta_keep_going),
                accentArgb = 0xFFF5C542.toInt(),
            )
        )

        // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so run
        // returns only after that.
        val result = notificationSender.showSnackbar(
            message     = context.getString(R.string.jackpot_win_snackbar),
            actionLabel = context.getString(R.string.cta_watch_ad_retry),
            duration    = SnackbarDuration.Long,
        )
        if (result == SnackbarResult.ActionPerformed) onActionPerformed()
    }
}
