/*
 * Country options for entering a phone number, plus splitting a number into country and local
 * part.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * The countries a phone number can be entered for, and how a number maps to one of them.
 */
interface CountrySelectorRepository {
    fun getCountryCodes(): List<CountryOption>
    /**
     * Takes no argument, so the country comes from the implementation's own source.
     */
    fun getCountryOptionByCountryCode(): CountryOption
    /**
     * phoneNumber may be null.
     */
    fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption
    /**
     * Returns the number with its country code removed; phoneNumber may be null.
     */
    fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String
}
