package app.lobby;

import N.b1_2;
import N.f0_2;

/**
 * Reads sessionId from the current GameState and launches one of two coroutines in the view
 * model's scope. This body returns without waiting for either.
 */
public final class LoadDataSuspendAction extends l5.SuspendLambda implements s5.Function2 {
    public final GameViewModel viewModel;
    public final b1_2 uiStateFlow;

    public LoadDataSuspendAction(GameViewModel viewModel, f0_2 uiState, j5.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.uiStateFlow = uiState;
    }

    @Override
    public final j5.Continuation create(Object value, j5.Continuation completion) {
        f0_2 uiState = (f0_2) this.uiStateFlow;
        LoadDataSuspendAction task = new LoadDataSuspendAction(this.viewModel, uiState, completion);
        return task;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LoadDataSuspendAction task = (LoadDataSuspendAction) create((D5.CoroutineScope) value, (j5.Continuation) continuation);
        f5.Unit result = f5.Unit.a;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        k5.CoroutineSingletons pending = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        V5.l_2.K0(value);
        // Read once at the start, so a later state change does not redirect a task already
        // launched.
        String sessionId = ((GameState) this.uiStateFlow.getValue()).sessionId;
        GameViewModel vm = this.viewModel;
        // Throws NullPointerException before anything is launched if viewModel is null.
        vm.getClass();
        
        // A null session starts LobbyEntryTask. Any non-null id starts ShowGameplayCoroutine
        // instead.
        if (sessionId == null) {
            D5.CoroutineScope viewModelScope = androidx.lifecycle.U_2.j(vm);
            LobbyEntryTask lobbyTask = new LobbyEntryTask(vm, null);
            D5.B_2.s(viewModelScope, null, null, lobbyTask, 3);
        } else {
            D5.CoroutineScope viewModelScope = androidx.lifecycle.U_2.j(vm);
            ShowGameplayCoroutine showTask = new ShowGameplayCoroutine(vm, null);
            D5.B_2.s(viewModelScope, null, null, showTask, 3);
        }
        
        return f5.Unit.a;
    }
}
