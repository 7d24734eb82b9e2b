/*
 * Source of fresh invite data models, used when the repository refreshes its cache.
 */
package com.dranotix.tickets.transfer.inapp.invites.data.remote

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
