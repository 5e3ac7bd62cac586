/*
 * Coroutine body that sets the held MutableState to null when run. create makes a fresh instance
 * bound to a new continuation, invoke builds one through create and runs its body at once, and
 * invokeSuspend performs the write. The body has no suspension point, so it finishes in a single
 * call and returns Unit.
 */
package app.lobby;

import androidx.compose.runtime.MutableState;

public final class ClearStateSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The state cell that is written to; create passes this same instance to every copy it makes.
     */
    public final MutableState mutableState;

    public ClearStateSuspendAction(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mutableState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearStateSuspendAction(this.mutableState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ClearStateSuspendAction action = (ClearStateSuspendAction) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons status = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the state is touched.
        kotlin.ResultKt.throwOnFailure(value);
        this.mutableState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
