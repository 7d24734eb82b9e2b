/*
 * Use case that removes one invite by id through the repository; InvitesRepositoryImpl removes it
 * from the cache only.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

class RemoveInvite(private val repository: InvitesRepository) {

    suspend operator fun invoke(inviteId: String) {
        repository.removeInvite(inviteId)
    }
}
