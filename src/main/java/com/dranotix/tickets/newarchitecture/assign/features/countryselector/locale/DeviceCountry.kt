/*
 * Maps a country string to a CountryType so it can act as the LocaleCountryResolver. The string is
 * fixed at construction, so every call on one instance returns the same value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver

internal class DeviceCountry(private val country: String) : LocaleCountryResolver {
    override fun getDeviceCountry(): CountryType {
        // Matching is exact and case-sensitive, so "uk", "GB" or an empty string all fall to
        // OTHER.
        return when (country) {
            "UK" -> CountryType.UK
            "CA" -> CountryType.CA
            "US" -> CountryType.US
            "AU" -> CountryType.AU
            "NZ" -> CountryType.NZ
            "IE" -> CountryType.IE
            "MX" -> CountryType.MX
            else -> CountryType.OTHER
        }
    }
}
