/*
 * Holds a person's name with any number of phone numbers and email addresses.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class ContactDetails(val firstName: String, val lastName: String, val phoneNumbers: List<String>, val emails: List<String>)
