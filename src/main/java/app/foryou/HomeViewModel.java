package app.foryou;

import app.schedule.EventRepository;

import p6.z0;

import app.client.ClientProvider;

import x10.l_2;
import x10.m1_2;
import x10.s0_2;

import app.reporting.ExceptionReporter;

public final class HomeViewModel extends z0 {
    public final s0_2 state;
    public final m1_2 stateFlow;
    public final ExceptionReporter restaurantDataSource;
    public final ClientProvider homeDataSource;
    public final EventRepository repository;

    public HomeViewModel(EventRepository eventRepository, ClientProvider clientProvider, ExceptionReporter exceptionReporter) {
        super();
        repository = eventRepository;
        homeDataSource = clientProvider;
        restaurantDataSource = exceptionReporter;
        stateFlow = l_2.b((Object)LoadingState.INSTANCE);
        state = new s0_2(stateFlow);
    }
}
