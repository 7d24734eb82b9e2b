/*
 * Maps the device country and stored phone numbers onto the fixed set of country options from
 * SupportedCountriesSource. The device country arrives as a CountryType from
 * LocaleCountryResolver. Phone numbers are classified by their leading dial prefix through the
 * private extractCountryCode, which both phone methods call before they check for null or empty
 * input. Any prefix outside the six recognised ones resolves to the other option.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

internal class CountrySelectorRepositoryImpl(
    private val localeCountryResolver: LocaleCountryResolver,
    private val supportedCountriesSource: SupportedCountriesSource,
) : CountrySelectorRepository {

    /**
     * Returns all eight options in a fixed order, with other last.
     */
    override fun getCountryCodes(): List<CountryOption> = listOf(
        supportedCountriesSource.unitedStates,
        supportedCountriesSource.canada,
        supportedCountriesSource.mexico,
        supportedCountriesSource.unitedKingdom,
        supportedCountriesSource.ireland,
        supportedCountriesSource.australia,
        supportedCountriesSource.newZealand,
        supportedCountriesSource.other,
    )

    override fun getCountryOptionByCountryCode(): CountryOption {
        // The when is exhaustive over CountryType, so adding an enum value forces a new branch
        // here.
        return when (localeCountryResolver.getDeviceCountry()) {
            CountryType.US -> supportedCountriesSource.unitedStates
            CountryType.CA -> supportedCountriesSource.canada
            CountryType.MX -> supportedCountriesSource.mexico
            CountryType.UK -> supportedCountriesSource.unitedKingdom
            CountryType.IE -> supportedCountriesSource.ireland
            CountryType.AU -> supportedCountriesSource.australia
            CountryType.NZ -> supportedCountriesSource.newZealand
            CountryType.OTHER -> supportedCountriesSource.other
        }
    }

    override fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption {
        val phoneCountryCode = extractCountryCode(phoneNumber)

        // Null or empty input returns other; extractCountryCode has already mapped it to "+"
        // without failing.
        if (phoneNumber.isNullOrEmpty()) {
            return supportedCountriesSource.other
        }

        return when (phoneCountryCode) {
            // A "+1" number whose next digit is 2-9 counts as US, anything else as Canada
            "+1" -> when {
                // Index 2 is the character right after "+1": "+13" gives US, while "+1 3" (a
                // space) or a bare "+1" gives Canada.
                phoneNumber.length > 2 && phoneNumber[2] in '2'..'9' -> supportedCountriesSource.unitedStates
                else -> supportedCountriesSource.canada
            }

            "+44" -> supportedCountriesSource.unitedKingdom
            "+52" -> supportedCountriesSource.mexico
            "+353" -> supportedCountriesSource.ireland
            "+61" -> supportedCountriesSource.australia
            "+64" -> supportedCountriesSource.newZealand
            else -> supportedCountriesSource.other
        }
    }

    /**
     * Strips the recognised dial prefix and then trims whitespace, so "+44 7700" becomes "7700".
     * For an unrecognised prefix only the leading "+" is removed, so "+33 1" becomes "33 1". Input
     * without a "+" comes back only trimmed.
     */
    override fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String {
        val countryCode = extractCountryCode(phoneNumber)

        if (phoneNumber.isNullOrEmpty()) {
            return ""
        }

        return when (countryCode) {
            "+1" -> phoneNumber.removePrefix("+1")
            "+44" -> phoneNumber.removePrefix("+44")
            "+52" -> phoneNumber.removePrefix("+52")
            "+353" -> phoneNumber.removePrefix("+353")
            "+61" -> phoneNumber.removePrefix("+61")
            "+64" -> phoneNumber.removePrefix("+64")
            else -> phoneNumber.removePrefix("+")
        }.trim()
    }

    /**
     * "+1" is checked first, so every number beginning with "+1" is treated as North American
     * whatever digits follow; empty or unmatched input yields "+".
     */
    private fun extractCountryCode(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) return "+"

        return when {
            phoneNumber.startsWith("+1") -> "+1"
            phoneNumber.startsWith("+52") -> "+52"
            phoneNumber.startsWith("+44") -> "+44"
            phoneNumber.startsWith("+353") -> "+353"
            phoneNumber.startsWith("+61") -> "+61"
            phoneNumber.startsWith("+64") -> "+64"
            else -> "+"
        }
    }
}
