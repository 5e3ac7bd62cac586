package app.lobby;

import app.audio.CoinBurstPlayer;
import N.b1_2;
import N.f0_2;

/**
 * Plays a coin burst once per run when coinBurstTrigger is positive. Zero or negative values skip
 * playback entirely.
 */
public final class ProgressBarSuspendAction extends l5.SuspendLambda implements s5.Function2 {
    public final CoinBurstPlayer progressBar;
    public final b1_2 uiStateFlow;

    public ProgressBarSuspendAction(CoinBurstPlayer progressBar, f0_2 uiState, j5.Continuation completion) {
        super(2, completion);
        this.progressBar = progressBar;
        this.uiStateFlow = uiState;
    }

    @Override
    public final j5.Continuation create(Object value, j5.Continuation completion) {
        f0_2 uiState = (f0_2) this.uiStateFlow;
        ProgressBarSuspendAction action = new ProgressBarSuspendAction(this.progressBar, uiState, completion);
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ProgressBarSuspendAction action = (ProgressBarSuspendAction) create((D5.CoroutineScope) value, (j5.Continuation) continuation);
        f5.Unit result = f5.Unit.a;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        k5.CoroutineSingletons pending = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        V5.l_2.K0(value);
        
        long coinBurstTrigger = ((GameState) this.uiStateFlow.getValue()).coinBurstTrigger;
        if (coinBurstTrigger > 0L) {
            int combo = ((GameState) this.uiStateFlow.getValue()).combo;
            // Starts at 12 and adds 3 per combo, capped at 80. Combo 5 gives 27, and combo 23
            // gives 81, which is cut to 80. There is no lower bound, so combo -5 gives -3.
            int coinCount = combo * 3 + 12;
            if (coinCount > 80) {
                coinCount = 80;
            }
            this.progressBar.play(coinCount);
        }
        return f5.Unit.a;
    }
}
