/*
 * Returns pending assigns read from the cache, first refilling it from the network when the call
 * is forced or the cache is empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

class PendingAssignsRepositoryImpl(
    private val cache: PendingAssignsCache,
    private val network: PendingAssignsNetwork
) : PendingAssignsRepository {

    override suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign> {
        // Even without forceUpdate, an empty cache triggers a fetch, so an empty server result is
        // fetched again on every call.
        if (forceUpdate || cache.getPendingAssigns().isEmpty()) {
            val assigns = network.getPendingAssigns()
            cache.savePendingAssigns(assigns)
        }
        // Callers get what the cache holds after saving, not the network list itself.
        return cache.getPendingAssigns().map { it.toDomain() }
    }
}
