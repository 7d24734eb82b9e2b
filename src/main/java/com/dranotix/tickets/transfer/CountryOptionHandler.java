package com.dranotix.tickets.transfer;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;

import k1.g1_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a country pick to a one-argument Kotlin function. invoke casts its argument to
 * CountryOption, which throws ClassCastException for any other type, and passes it with the stored
 * view and presenter to onCountrySelected. It then returns that call's result.
 */
public final class CountryOptionHandler implements Function1 {
    public final TmxSendTicketsView sendTicketsView;
    public final g1_2 presenter;

    public CountryOptionHandler(g1_2 presenter, TmxSendTicketsView tmxSendTicketsView) {
        this.sendTicketsView = tmxSendTicketsView;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        CountryOption countryOption = (CountryOption) obj;
        TmxSendTicketsView view = sendTicketsView;
        return TmxSendTicketsView$configureCountryCode$1$1$1.onCountrySelected(view, presenter, countryOption);
    }
}
