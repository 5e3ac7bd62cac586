/*
 * Announces a pending league promotion in a snackbar, then clears it in the view model so it is
 * not shown again. showSnackbar suspends until the snackbar is dismissed, so the clearing happens
 * only afterwards.
 */
package app.leaderboard

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.selnovo.wordrush.R

internal suspend fun showPromotionSnackbar(
    snackbar: SnackbarHostState,
    context: Context,
    viewModel: LeaderboardViewModel,
    state: MutableState<LbState>,
) {
    val league = state.value.promotedTo ?: return
    val leagueName = context.getString(league.labelRes)
    val msg = context.getString(R.string.lb_promotion_msg, leagueName)
    snackbar.showSnackbar(msg)
    // The promotion has been announced; clear it in the view model's state.
    if (viewModel.state.value.promotedTo != null) {
        viewModel.state.value = viewModel.state.value.copy(promotedTo = null)
    }
}
