/*
 * Keeps contacts in insertion order and replaces one matched by equality.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache

/**
 * The contacts tickets were recently assigned to, most recent last.
 */
class ContactsSource {
    private val contacts = mutableListOf<ContactCache>()

    /**
     * Returns a copy, so callers cannot change the store through it.
     */
    fun get(): List<ContactCache> = contacts.toList()

    fun add(contact: ContactCache) {
        contacts.add(contact)
    }

    fun update(old: ContactCache, new: ContactCache) {
        // indexOf matches by equals and only the first match is replaced; with no match the list
        // is unchanged.
        val index = contacts.indexOf(old)
        if (index >= 0) contacts[index] = new
    }
}
