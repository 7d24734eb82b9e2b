/*
 * Serves invites from a local cache, refilling it from the remote source when a refresh is forced
 * or the cache reports expiry. Acceptance checks and removals go straight to the cache.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.invites.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

internal class InvitesRepositoryImpl(
    private val remote: InvitesRemote,
    private val cache: InvitesCache
) :
    InvitesRepository {

    override suspend fun getInvites(forceRefresh: Boolean): List<Invite> {
        val isCached = cache.areInvitesCached()
        val isExpired = cache.isInvitesCacheExpired()

        // The fetch runs before the clear, so if it throws, the old cache is kept and the
        // exception reaches the caller.
        if (forceRefresh || isExpired) {
            val invites = remote.fetchInvites()
            cache.clear()
            cache.saveInvites(invites)
            cache.setLastCacheTime(System.currentTimeMillis())
        }

        // Results are always read back from the cache, even right after a fetch, and then mapped
        // to domain models.
        return cache.getInvites().mapToDomain()
    }

    override suspend fun areInvitesBeingAccepted(): Boolean {
        return cache.areInvitesBeignAccepted()
    }

    override suspend fun removeInvite(inviteId: String) {
        cache.removeInvite(inviteId)
    }
}
