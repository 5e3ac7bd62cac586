package app.duel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The retry a failed request leaves in the state: kind 0 creates, 1 finds, 2 joins again, with the same hold
 * multiplier.
 */
internal class RetryDuelAction(private val owner: DuelViewModel, private val holdMultiplier: Double, private val kind: Int) : () -> Unit {
    override fun invoke() {
        owner.viewModelScope.launch {
            when (kind) {
                0 -> CreateDuelAction(owner, holdMultiplier).run()
                1 -> FindDuelAction(owner, holdMultiplier).run()
                else -> JoinDuelAction(owner, holdMultiplier).run()
            }
        }
    }
}
