package app.lobby;

import N.f0_2;

/**
 * Coroutine body that sets the held state to null and finishes without suspending. It behaves the
 * same as ClearStateSuspendAction.
 */
public final class ResetStateSuspendAction extends l5.SuspendLambda implements s5.Function2 {
    public final f0_2 mutableState;

    public ResetStateSuspendAction(f0_2 mutableState, j5.Continuation continuation) {
        super(2, continuation);
        this.mutableState = mutableState;
    }

    @Override
    public final j5.Continuation create(Object value, j5.Continuation continuation) {
        // Each launch gets a new instance on the same state object, so every run clears that
        // state.
        return new ResetStateSuspendAction(this.mutableState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ResetStateSuspendAction action = (ResetStateSuspendAction) create((D5.CoroutineScope) value, (j5.Continuation) continuation);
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
