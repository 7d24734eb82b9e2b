/*
 * Leads from the list to one assign's details, named by event, assign and source.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation

/**
 * Where the pending assigns list can lead.
 */
interface PendingAssignsNavigator {
    fun toPendingAssignDetails(eventId: String, assignId: String, source: String)
}
