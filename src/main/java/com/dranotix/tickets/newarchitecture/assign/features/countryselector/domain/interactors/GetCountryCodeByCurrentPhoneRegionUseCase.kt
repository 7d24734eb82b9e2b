/*
 * Exposes the repository's current-region country lookup as a callable use case; invoke takes no
 * argument and returns getCountryOptionByCountryCode's result as is.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByCurrentPhoneRegionUseCase(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke() = countryCodesRepository.getCountryOptionByCountryCode()
}
