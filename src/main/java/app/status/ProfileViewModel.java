/*
 * Holds a three-state Boolean flow, null until set, and exposes it read-only as visibleState. It
 * starts ReloadStatusAction in viewModelScope as soon as the model is built, so the work is
 * cancelled along with the model. TicketsScreen reads null as still loading.
 */
package app.status;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.schedule.ApiClient;

import config.ExceptionReporter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileViewModel extends ViewModel {
    public final ApiClient repository;
    public final ExceptionReporter exceptionReporter;
    public final MutableStateFlow<Boolean> stateFlow;
    public final StateFlow<Boolean> visibleState;

    public ProfileViewModel(ApiClient repository, ExceptionReporter exceptionReporter) {
        this.repository = repository;
        this.exceptionReporter = exceptionReporter;
        // The initial null lets readers tell "not loaded yet" apart from a loaded false.
        MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(null);
        this.stateFlow = flow;
        this.visibleState = FlowKt.asStateFlow(flow);
        // ReloadStatusAction gets this model, which lets it reach repository, exceptionReporter
        // and stateFlow.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReloadStatusAction(this).invoke(continuation));
    }
}
