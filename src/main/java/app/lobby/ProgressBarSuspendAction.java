package app.lobby;

import app.audio.CoinBurstPlayer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

/**
 * Plays a coin burst once per run when coinBurstTrigger is positive. Zero or negative values skip
 * playback entirely.
 */
public final class ProgressBarSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoinBurstPlayer progressBar;
    public final State uiStateFlow;

    public ProgressBarSuspendAction(CoinBurstPlayer progressBar, MutableState uiState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.progressBar = progressBar;
        this.uiStateFlow = uiState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        MutableState uiState = (MutableState) this.uiStateFlow;
        ProgressBarSuspendAction action = new ProgressBarSuspendAction(this.progressBar, uiState, completion);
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
        
        long coinBurstTrigger = ((GameState) this.uiStateFlow.getValue()).getCoinBurstTrigger();
        if (coinBurstTrigger > 0L) {
            int combo = ((GameState) this.uiStateFlow.getValue()).getCombo();
            // Starts at 12 and adds 3 per combo, capped at 80. Combo 5 gives 27, and combo 23
            // gives 81, which is cut to 80. There is no lower bound, so combo -5 gives -3.
            int coinCount = combo * 3 + 12;
            if (coinCount > 80) {
                coinCount = 80;
            }
            this.progressBar.play(coinCount);
        }
        return kotlin.Unit.INSTANCE;
    }
}
