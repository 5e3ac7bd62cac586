/*
 * Coroutine body that plays a coin burst sized by the current combo. It reads the GameState from
 * uiState and, only when the coin burst trigger is positive, computes a count and passes it to the
 * CoinBurstPlayer.
 */
package app.lobby;

import app.audio.CoinBurstPlayer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ProgressBarSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoinBurstPlayer coinBurst;
    public final State uiState;

    public ProgressBarSuspendAction(CoinBurstPlayer coinBurst, MutableState uiState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.coinBurst = coinBurst;
        this.uiState = uiState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        MutableState uiState = (MutableState) this.uiState;
        ProgressBarSuspendAction action = new ProgressBarSuspendAction(this.coinBurst, uiState, completion);
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ProgressBarSuspendAction action = (ProgressBarSuspendAction) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons pending = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        
        long coinBurstTrigger = ((GameState) this.uiState.getValue()).getCoinBurstTrigger();
        // A trigger of 0 or below plays nothing.
        if (coinBurstTrigger > 0L) {
            int combo = ((GameState) this.uiState.getValue()).getCombo();
            // Three coins per combo step on top of 12: combo 0 gives 12 and combo 5 gives 27.
            int coinCount = combo * 3 + 12;
            // Caps the count at 80: combo 22 gives 78 and is kept, while combo 23 gives 81 and is
            // cut to 80.
            if (coinCount > 80) {
                coinCount = 80;
            }
            // play receives the capped count; the player is the one passed at construction and is
            // shared by every copy that create makes.
            this.coinBurst.play(coinCount);
        }
        return kotlin.Unit.INSTANCE;
    }
}
