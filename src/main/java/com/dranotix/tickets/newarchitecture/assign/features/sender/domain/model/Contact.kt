/*
 * Models a contact as first and last name, a MAIL or PHONE type and an info value. For PHONE
 * contacts, reading info normalizes the stored text, then formats it to E.164 with the default
 * locale's country. Both steps are constructor lambdas defaulting to PhoneNumberUtils.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

import android.telephony.PhoneNumberUtils
import java.util.Locale

class Contact constructor(val firstName: String,
                          val lastName: String,
                          info: String,
                          val type: Type,
                          val normalizePhoneNumber: (String) -> String = { phoneNumber -> PhoneNumberUtils.normalizeNumber(phoneNumber) },
                          val formatToE164: (String, String) -> String? = { phoneNumber, localeCode -> PhoneNumberUtils.formatNumberToE164(phoneNumber, localeCode) }) {

    // Phone numbers are returned normalized and, when possible, in E.164 format for the default locale's country
    var info: String = info
        get() {
            return if (type == Type.PHONE) {
                val countryCode = Locale.getDefault().country
                val normalizedNumber = normalizePhoneNumber(field)
                // If formatting returns null, the normalized but unformatted number is returned
                // instead.
                formatToE164(normalizedNumber, countryCode) ?: normalizedNumber
            } else field
        }
        set(value) {
            field = value
        }

    enum class Type {
        MAIL,
        PHONE;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        else if (other?.javaClass != Contact::class.java)
            return false

        val contact = other as Contact
        if (firstName != contact.firstName)
            return false
        if (lastName != contact.lastName)
            return false
        // Compares getter output, so phone inputs differing only in formatting can be equal, and
        // the result depends on the current default locale.
        if (info != contact.info)
            return false
        return type == contact.type
    }

    override fun hashCode(): Int {
        // Uses the same getter as equals, keeping hash codes consistent with equality.
        return (((firstName.hashCode() * 31 + lastName.hashCode()) * 31 + info.hashCode()) * 31) +
                type.hashCode()
    }

}
