/*
 * Invites are saved as a whole list and then changed one at a time by invite id, through
 * updateAcceptedStatus and removeInvite. The fetch time is stored apart from the list, through
 * setLastCacheTime.
 */
package com.dranotix.tickets.transfer.inapp.common.data.cache

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * The invites of the event list kept between fetches, with the time of the last fetch and each
 * invite's accept status.
 */
internal interface InvitesCache {
    fun saveInvites(invites: List<InvitesDataModel>)

    fun updateAcceptedStatus(inviteId: String, status: InvitesDataModel.AcceptedStatus)

    fun removeInvite(inviteId: String)

    fun getInvites(): List<InvitesDataModel>

    fun areInvitesCached(): Boolean

    fun areInvitesBeignAccepted(): Boolean

    fun setLastCacheTime(lastCache: Long)

    fun isInvitesCacheExpired(): Boolean

    fun clear()
}
