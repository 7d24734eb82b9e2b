/*
 * Exposes the home screen's state as a StateFlow that starts as LoadingState and becomes a
 * LoadedState when load is called. Observers read state, a read-only view over stateFlow, so both
 * fields report the same value. The repository, client provider and exception reporter are kept
 * from the constructor.
 */
package app.foryou;

import app.schedule.EventRepository;

import androidx.lifecycle.ViewModel;

import client.ClientProvider;

import java.util.Arrays;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import config.ExceptionReporter;

public final class HomeViewModel extends ViewModel {
    public final StateFlow<HomeState> state;
    public final MutableStateFlow<HomeState> stateFlow;
    public final ExceptionReporter exceptionReporter;
    public final ClientProvider clientProvider;
    public final EventRepository repository;

    public HomeViewModel(EventRepository eventRepository, ClientProvider clientProvider, ExceptionReporter exceptionReporter) {
        super();
        repository = eventRepository;
        this.clientProvider = clientProvider;
        this.exceptionReporter = exceptionReporter;
        // The cast gives the flow the type HomeState, so a LoadedState can be set on it later.
        stateFlow = StateFlowKt.MutableStateFlow((HomeState) LoadingState.INSTANCE);
        state = FlowKt.asStateFlow(stateFlow);
    }

    /** Loads the page: the carousel cards and the restaurants, both held in the app's resources. */
    public final void load() {
        // Each call builds a new LoadedState from every constant of CarouselItem and Restaurant in
        // declaration order. A repeated call produces an equal value, and StateFlow does not
        // notify for a value equal to the current one.
        stateFlow.setValue(new LoadedState(Arrays.asList(CarouselItem.values()), Arrays.asList(Restaurant.values())));
    }
}
