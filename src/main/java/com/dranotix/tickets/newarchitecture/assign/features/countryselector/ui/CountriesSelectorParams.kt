/*
 * Bundles a country selector's state (current option, available options, open flag) with its event
 * callbacks into one immutable value that can be passed through the UI.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

data class CountriesSelectorParams(
    val selectedCountryOption: CountryOption,
    val countryOptions: List<CountryOption>,
    val isCountriesSelectorOpened: Boolean,
    val onOpenCountriesSelector: (CountryOption) -> Unit,
    val onSelectorCountryOption: (CountryOption) -> Unit,
    val onDismissCountrySelector: () -> Unit
)
