package app.lobby;

import N.f0_2;

/**
 * Coroutine body that sets the held state to null once and never suspends.
 */
public final class ClearStateSuspendAction extends l5.SuspendLambda implements s5.Function2 {
    public final f0_2 mutableState;

    public ClearStateSuspendAction(f0_2 mutableState, j5.Continuation continuation) {
        super(2, continuation);
        this.mutableState = mutableState;
    }

    @Override
    public final j5.Continuation create(Object value, j5.Continuation continuation) {
        // Each launch rebinds the same state object to a new continuation, so every run clears
        // that one state.
        return new ClearStateSuspendAction(this.mutableState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearStateSuspendAction action = (ClearStateSuspendAction) create((D5.CoroutineScope) value, (j5.Continuation) continuation);
        f5.Unit result = f5.Unit.a;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        k5.CoroutineSingletons status = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        V5.l_2.K0(value);
        this.mutableState.setValue(null);
        return f5.Unit.a;
    }
}
