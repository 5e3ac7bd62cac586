/*
 * Coroutine body that starts background music to match the current screen state. When run, it
 * reads the GameState held by uiState, takes its session id, and launches one of two music
 * coroutines in the view model's own scope. The launched job belongs to viewModelScope, so it
 * keeps running after this body returns and is cancelled with the view model rather than with the
 * caller. create and invoke follow the same pattern as the other actions: a fresh copy per run,
 * with the body executed at once.
 */
package app.lobby;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class LoadDataSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GameViewModel viewModel;
    public final State uiState;

    public LoadDataSuspendAction(GameViewModel viewModel, MutableState uiState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The cast cannot fail, because the only constructor stores a MutableState in this
        // State-typed field.
        MutableState uiState = (MutableState) this.uiState;
        LoadDataSuspendAction task = new LoadDataSuspendAction(this.viewModel, uiState, completion);
        return task;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LoadDataSuspendAction task = (LoadDataSuspendAction) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons pending = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        // The cast throws ClassCastException if the state holds anything other than a GameState,
        // and a null value would throw on getSessionId.
        String sessionId = ((GameState) this.uiState.getValue()).getSessionId();
        GameViewModel vm = this.viewModel;
        vm.getClass();
        
        // A null session starts LobbyMusicTask. Any non-null id starts GameplayMusicCoroutine
        // instead.
        if (sessionId == null) {
            kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(vm);
            LobbyMusicTask lobbyTask = new LobbyMusicTask(vm, null);
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lobbyTask);
        } else {
            kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(vm);
            GameplayMusicCoroutine showTask = new GameplayMusicCoroutine(vm, null);
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, showTask);
        }
        
        return kotlin.Unit.INSTANCE;
    }
}
