/*
 * Exposes the repository's getCountryCodes result as a callable use case; invoke adds no
 * filtering, caching or ordering of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeOptionsUseCase(private val repository: CountrySelectorRepository) {
    operator fun invoke() = repository.getCountryCodes()
}
