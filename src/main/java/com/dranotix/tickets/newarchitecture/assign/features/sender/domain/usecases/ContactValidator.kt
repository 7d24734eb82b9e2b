/*
 * Checks a contact form's input and returns the first rule that fails as a ContactErrorType, or
 * null when every check passes. The checks run in a fixed order: first name, then last name, then
 * the email or phone branch picked by the contact type. Each branch checks for a blank value
 * first, then for a pattern match, then for equality with the current user's own value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import java.util.regex.Pattern

class ContactValidator(
    private val currentUserPhoneOrEmail: String,
    private val emailPattern: Pattern,
    private val phonePattern: Pattern,
) {
    operator fun invoke(
        name: String,
        lastName: String,
        input: String,
        type: Contact.Type
    ): ContactErrorType? {
        if (name.isBlank()) return ContactErrorType.EMPTY_FIRST_NAME
        if (lastName.isBlank()) return ContactErrorType.EMPTY_LAST_NAME
        when (type) {
            Contact.Type.MAIL -> {
                if (input.isBlank()) {
                    return ContactErrorType.MISSING_EMAIL
                } else if (!emailPattern.matcher(input).matches()) {
                    return ContactErrorType.INVALID_EMAIL
                } else if (input.equals(currentUserPhoneOrEmail, ignoreCase = true)) {
                    return ContactErrorType.SAME_EMAIL
                }
                return null
            }
            Contact.Type.PHONE -> {
                if (input.isBlank()) {
                    return ContactErrorType.MISSING_RECIPIENT_PHONE
                } else if (!phonePattern.matcher(input).matches()) {
                    return ContactErrorType.INVALID_PHONE
                } else if (input.equals(currentUserPhoneOrEmail, ignoreCase = true)) {
                    return ContactErrorType.SAME_PHONE
                }
                return null
            }
        }
    }

    /**
     * Each call returns at most one of these values, the first rule that fails in invoke's order.
     */
    enum class ContactErrorType {
        EMPTY_FIRST_NAME,
        EMPTY_LAST_NAME,
        MISSING_EMAIL,
        INVALID_EMAIL,
        SAME_EMAIL,
        MISSING_RECIPIENT_PHONE,
        INVALID_PHONE,
        SAME_PHONE
    }
}
