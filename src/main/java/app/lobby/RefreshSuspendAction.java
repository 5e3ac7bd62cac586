package app.lobby;

/**
 * Coroutine body that calls viewModel.refresh() once. It has no suspension point, so it finishes
 * in one step.
 */
public final class RefreshSuspendAction extends l5.SuspendLambda implements s5.Function2 {
    public final GameViewModel viewModel;

    public RefreshSuspendAction(GameViewModel viewModel, j5.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final j5.Continuation create(Object value, j5.Continuation continuation) {
        // Each launch gets a new instance bound to the same view model.
        return new RefreshSuspendAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RefreshSuspendAction action = (RefreshSuspendAction) create((D5.CoroutineScope) value, (j5.Continuation) continuation);
        f5.Unit result = f5.Unit.a;
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        k5.CoroutineSingletons status = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        V5.l_2.K0(value);
        this.viewModel.refresh();
        return f5.Unit.a;
    }
}
