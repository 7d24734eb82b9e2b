/*
 * Defines how invites are loaded, optionally with a forced refresh, removed by inviteId, and
 * checked for an acceptance in progress.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.repository

import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

interface InvitesRepository {
    suspend fun getInvites(forceRefresh: Boolean) : List<Invite>

    suspend fun removeInvite(inviteId: String)

    suspend fun areInvitesBeingAccepted() : Boolean
}
