/*
 * Coroutine body that writes null into the held MutableState when run, with the same shape as
 * ClearStateSuspendAction. Each invoke builds a fresh copy through create and runs it straight
 * away, so the write happens within that call.
 */
package app.lobby;

import androidx.compose.runtime.MutableState;

public final class ResetStateSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState mutableState;

    public ResetStateSuspendAction(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mutableState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ResetStateSuspendAction(this.mutableState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ResetStateSuspendAction action = (ResetStateSuspendAction) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons status = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the state is touched, so the stored
        // value is left as it was.
        kotlin.ResultKt.throwOnFailure(value);
        this.mutableState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
