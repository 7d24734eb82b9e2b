/*
 * Plain singleton state: the list and the time last for the life of the process unless code
 * replaces or changes them.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity

/**
 * The process-wide store behind [InvitesCacheImpl]: every cache instance shares these invites.
 */
internal object InvitesLocalStorage {
    val invitesList: MutableList<InviteEntity> = mutableListOf()

    var lastCacheTime: Long = 0L
}
