/*
 * Removes the country code from a phone number by delegating to the repository; null input is
 * passed on unchanged, so the repository decides what null yields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetPhoneNumberWithoutCountryCode(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String?) =
        countryCodesRepository.getPhoneNumberWithoutCountryCode(phoneNumber)
}
