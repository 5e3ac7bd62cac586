/*
 * Coroutine body that calls refresh on the held GameViewModel each time it runs. invoke makes a
 * new instance through create, bound to the given continuation, and runs the body immediately.
 * throwOnFailure rethrows first if the incoming result is a failure, in which case refresh is
 * skipped. The body never suspends and returns Unit.
 */
package app.lobby;

public final class RefreshSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GameViewModel viewModel;

    public RefreshSuspendAction(GameViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RefreshSuspendAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RefreshSuspendAction action = (RefreshSuspendAction) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons status = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        this.viewModel.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
