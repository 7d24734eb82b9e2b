/*
 * Holds the sender flow's mutable assign state; clear resets both fields together.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache

/**
 * In-memory store of the assign in progress and of the assignee being edited.
 */
class AssignSource {
    /**
     * Replaced whole, not changed in place, because AssignData is immutable.
     */
    var assignData: AssignData = AssignData()
    var assigneeInProgress: AssigneeCache? = null

    /**
     * Returns both fields to their starting values.
     */
    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

    fun updateContact(contact: ContactCache) {
        // Does nothing when no assignee is in progress; the contact is not kept anywhere else.
        assigneeInProgress = assigneeInProgress?.copy(contact = contact)
    }
}
