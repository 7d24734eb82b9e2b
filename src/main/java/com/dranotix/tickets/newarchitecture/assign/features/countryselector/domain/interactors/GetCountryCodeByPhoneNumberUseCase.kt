/*
 * Wraps the repository's phone-number country lookup as a callable use case, passing the possibly
 * null number straight through with no checks or changes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByPhoneNumberUseCase(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String?) =
        countryCodesRepository.getCountryOptionByPhoneNumber(phoneNumber)
}
