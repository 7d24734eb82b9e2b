package app.status;

import app.schedule.ApiClient;

import p6.ViewModel;
import p6.ViewModelKt;

import u10.e0_2;

import x10.l_2;
import x10.m1_2;
import x10.s0_2;

import zo.ExceptionReporter;

public final class ProfileViewModel extends ViewModel {
    public final ApiClient repository;
    public final ExceptionReporter settings;
    public final m1_2 stateFlow;
    public final s0_2 visibleState;

    public ProfileViewModel(ApiClient repository, ExceptionReporter settings) {
        this.repository = repository;
        this.settings = settings;
        // Starts at null, and TicketsScreen shows only a themed background until the value becomes
        // true or false.
        m1_2 flow = l_2.b(null);
        this.stateFlow = flow;
        this.visibleState = new s0_2(flow);
        e0_2.z(ViewModelKt.k(this), null, null, new ReloadStatusAction(this, null), 3);
    }
}
