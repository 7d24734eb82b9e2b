/*
 * Groups cached contacts under the user's mail or phone string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactsCache(
    val userMailOrPhone: String,
    val contacts: List<ContactCache>,
)
