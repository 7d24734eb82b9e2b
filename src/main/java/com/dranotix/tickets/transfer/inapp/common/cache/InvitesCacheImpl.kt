/*
 * Keeps invites in the shared InvitesLocalStorage holder, converting between data models and cache
 * entities on every read and write. Status updates change the stored entity in place. Expiry
 * depends on the time last recorded through setLastCacheTime.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapAcceptedStatusFromDataToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToCache
import com.dranotix.tickets.transfer.inapp.common.cache.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import java.util.concurrent.TimeUnit

internal class InvitesCacheImpl : InvitesCache {

    override fun saveInvites(invites: List<InvitesDataModel>) {
        // Appends rather than replaces, so an invite id saved twice ends up as two entries.
        InvitesLocalStorage.invitesList += invites.mapToCache()
    }

    override fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus) {
        // Only the first entry with a matching id changes, and an unknown id is ignored; the
        // entity's var field is changed in place.
        InvitesLocalStorage.invitesList.find { it.inviteId == inviteId }?.apply {
            acceptedStatus = status.mapAcceptedStatusFromDataToCache()
        }
    }

    override fun removeInvite(inviteId: String) {
        // The entity is found first so that remove gets that exact instance; an unknown id does
        // nothing.
        InvitesLocalStorage.invitesList.find { it.inviteId == inviteId }?.run {
            InvitesLocalStorage.invitesList.remove(this)
        }
    }

    /**
     * Returns freshly mapped copies, so changes made to them do not reach the cache.
     */
    override fun getInvites(): List<InvitesDataModel> = InvitesLocalStorage.invitesList.mapToData()

    override fun areInvitesCached() =
        InvitesLocalStorage.invitesList.isNotEmpty()

    // True when at least one cached invite is in the loading state.
    override fun areInvitesBeignAccepted() =
        InvitesLocalStorage.invitesList.mapToData()
            .any { it.acceptedStatus == InvitesDataModel.AcceptedStatus.LOADING }

    override fun setLastCacheTime(lastCache: Long) {
        InvitesLocalStorage.lastCacheTime = lastCache
    }

    override fun isInvitesCacheExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val expirationTime = TimeUnit.SECONDS.toMillis(30)
        // The comparison is strictly greater: with lastCacheTime 1000 and now 31000 the gap equals
        // 30000 ms, so the cache is not yet expired; at 31001 it is.
        return (currentTime - InvitesLocalStorage.lastCacheTime) > expirationTime
    }

    override fun clear() {
        // Leaves lastCacheTime unchanged.
        InvitesLocalStorage.invitesList.clear()
    }
}
