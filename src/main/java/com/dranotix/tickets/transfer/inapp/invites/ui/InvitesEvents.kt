/*
 * Defines the closed set of invite actions sent to the view model's dispatchInviteEvent, so a when
 * over them can be exhaustive; InvitesScreen sends only LoadInvites and DismissInvite.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource

sealed class InvitesEvents {
    /**
     * isEventsEmpty defaults to false when callers omit it, as InvitesScreen does.
     */
    data class LoadInvites(val forceRefresh: Boolean, val isEventsEmpty: Boolean = false) : InvitesEvents()
    data class DismissInvite(val id: String) : InvitesEvents()
    data class AcceptInvite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()
    object LoadEvents : InvitesEvents()
}
