/*
 * Tells which supported CountryType the device's locale setting points to.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

/**
 * Tells which supported country the device is set to.
 */
internal interface LocaleCountryResolver {
    fun getDeviceCountry(): CountryType
}
