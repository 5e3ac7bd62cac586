/*
 * Gate to call after each answer, with the once-only rule kept in shared preferences rather than
 * in memory, so it holds across restarts.
 */
package app.lobby

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.lobby.WalkthroughPrefs
import kotlinx.coroutines.launch

// Requests the reward once, after a correct answer and at least three plays
class RewardCheckCoroutine(
    private val prefs: WalkthroughPrefs,
    private val viewModel: GameViewModel,
    private val gameState: State<GameState>,
    private val playCount: State<Int>,
) {
    fun invoke() {
        // Compared with true, so a null lastCorrect counts as not correct.
        if (gameState.value.lastCorrect == true) {
            val playRewarded = playCount.value >= 3
            if (playRewarded && prefs.prefs.getBoolean("reward_attempted", false).not()) {
                // The flag is written before the launch, so a failing solveReward is never
                // retried; the work runs in the view model's scope.
                prefs.prefs.edit().putBoolean("reward_attempted", true).apply()
                viewModel.viewModelScope.launch {
                    viewModel.solveReward()
                }
            }
        }
    }

}
