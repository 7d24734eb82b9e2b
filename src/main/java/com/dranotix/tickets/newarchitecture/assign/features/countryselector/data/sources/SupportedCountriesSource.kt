/*
 * Holds one CountryOption per supported country plus a fallback. Each option is built from string
 * and drawable resource ids and an ISO code. Options can be looked up by numeric dial code or by
 * ISO string. Every lookup returns one of these instance fields, so repeated calls on the same
 * instance give the same object for a country.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.LocaleHelper

internal class SupportedCountriesSource {
    val unitedStates = CountryOption(
        countryName = R.string.country_name_us,
        imageRes = R.drawable.ic_country_usa,
        countryCode = R.string.country_code_us,
        isoCode = US_COUNTRY_ISO
    )

    val canada = CountryOption(
        countryName = R.string.country_name_ca,
        imageRes = R.drawable.ic_country_ca,
        countryCode = R.string.country_code_ca,
        isoCode = CANADA_COUNTRY_ISO
    )

    val mexico = CountryOption(
        countryName = R.string.country_name_mx,
        imageRes = R.drawable.ic_country_mx,
        countryCode = R.string.country_code_mx,
        isoCode = MEXICO_COUNTRY_ISO
    )

    val unitedKingdom = CountryOption(
        countryName = R.string.country_name_uk,
        imageRes = R.drawable.ic_country_uk,
        countryCode = R.string.country_code_uk,
        isoCode = UNITED_KINGDOM_COUNTRY_ISO
    )

    val ireland = CountryOption(
        countryName = R.string.country_name_ie,
        imageRes = R.drawable.ic_country_ie,
        countryCode = R.string.country_code_ie,
        isoCode = IRELAND_COUNTRY_ISO
    )

    val australia = CountryOption(
        countryName = R.string.country_name_au,
        imageRes = R.drawable.ic_country_au,
        countryCode = R.string.country_code_au,
        isoCode = AUSTRALIA_COUNTRY_ISO
    )

    val newZealand = CountryOption(
        countryName = R.string.country_name_nz,
        imageRes = R.drawable.ic_country_nz,
        countryCode = R.string.country_code_nz,
        isoCode = NEW_ZEALAND_COUNTRY_ISO
    )

    /**
     * Fallback returned by every else branch in the lookups below.
     */
    val other = CountryOption(
        countryName = R.string.country_name_other,
        imageRes = R.drawable.ic_country_other,
        countryCode = R.string.country_code_other,
        isoCode = ""
    )

    /**
     * Dial code 1 is shared by the US and Canada, so the device ISO from LocaleHelper decides:
     * exactly "CA" gives canada and any other value gives unitedStates. For example, 52 returns
     * mexico and 33 returns other.
     */
    fun getCountryOptionByCountryCode(countryCode: Int): CountryOption {
        return when (countryCode) {
            NA_COUNTRY_CODE -> {
                if (LocaleHelper.getCountryISO() == CANADA_COUNTRY_ISO)
                    canada
                else
                    unitedStates
            }

            MEXICO_COUNTRY_CODE -> mexico
            UNITED_KINGDOM_COUNTRY_CODE -> unitedKingdom
            IRELAND_COUNTRY_CODE -> ireland
            AUSTRALIA_COUNTRY_CODE -> australia
            NEW_ZEALAND_COUNTRY_CODE -> newZealand
            else -> other
        }
    }

    /**
     * Matching is exact and case-sensitive: the United Kingdom is found by "GB", not "UK" as in
     * CountryType, and "gb" falls through to other.
     */
    fun getCountryOptionByCountryISO(countryISO: String): CountryOption {
        return when (countryISO) {
            US_COUNTRY_ISO -> unitedStates
            CANADA_COUNTRY_ISO -> canada
            MEXICO_COUNTRY_ISO -> mexico
            UNITED_KINGDOM_COUNTRY_ISO -> unitedKingdom
            IRELAND_COUNTRY_ISO -> ireland
            AUSTRALIA_COUNTRY_ISO -> australia
            NEW_ZEALAND_COUNTRY_ISO -> newZealand
            else -> other
        }
    }

    companion object {
        /**
         * Dial codes without the leading "+", public so callers can pass them to
         * getCountryOptionByCountryCode.
         */
        const val NA_COUNTRY_CODE = 1
        const val MEXICO_COUNTRY_CODE = 52
        const val UNITED_KINGDOM_COUNTRY_CODE = 44
        const val IRELAND_COUNTRY_CODE = 353
        const val AUSTRALIA_COUNTRY_CODE = 61
        const val NEW_ZEALAND_COUNTRY_CODE = 64

        /**
         * ISO 3166 alpha-2 codes, kept private, so callers of getCountryOptionByCountryISO pass
         * plain strings.
         */
        private const val US_COUNTRY_ISO = "US"
        private const val CANADA_COUNTRY_ISO = "CA"
        private const val MEXICO_COUNTRY_ISO = "MX"
        private const val UNITED_KINGDOM_COUNTRY_ISO = "GB"
        private const val IRELAND_COUNTRY_ISO = "IE"
        private const val AUSTRALIA_COUNTRY_ISO = "AU"
        private const val NEW_ZEALAND_COUNTRY_ISO = "NZ"
    }
}
