package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

object PhoneNumberHelper {
    /**
     * Read on every use, so a change of device country is picked up.
     */
    private val deviceCountryISO: String
        get() {
            return LocaleHelper.getCountryISO()
        }

    // Parses a new phone number with optional default country code fallback.
    fun parsePhoneNumber(phoneNumber: String, defaultCountryCode: String? = null): PhoneNumber? {
        return PhoneNumberUtil.getInstance()
            .parse(phoneNumber, defaultCountryCode ?: deviceCountryISO)
    }

    /**
     * Parses against the device country, so numbers without a prefix count as local. An invalid
     * number throws; a valid one comes back in E.164 form, e.g. "+15551234567".
     */
    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneUtils = PhoneNumberUtil.getInstance()

        // Parse the supplied phone number using the default country ISO
        val number = phoneUtils.parse(phoneNumber, deviceCountryISO)

        // Check the number against the known patterns of the region it belongs to
        if (!phoneUtils.isValidNumber(number)) {
            throw NumberInvalidException
        }
        return phoneUtils.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}
