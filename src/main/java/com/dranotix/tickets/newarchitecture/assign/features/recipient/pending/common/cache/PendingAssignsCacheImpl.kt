/*
 * Holds pending assigns in an in-memory list of cache models and converts to and from entities at
 * each call. Saving replaces the whole list, reading returns a freshly mapped copy, and confirming
 * removes one matching entry.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.PendingAssignCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache

class PendingAssignsCacheImpl: PendingAssignsCache {

    private val _assigns: MutableList<PendingAssignCache> = mutableListOf()

    override suspend fun confirmAssign(assign: PendingAssignEntity) {
        // Removal relies on data-class equality across all nine fields, so only the first entry
        // equal in every field is dropped. With no match, the list stays unchanged.
        _assigns.remove(assign.toCache())
    }

    override suspend fun getPendingAssigns(): List<PendingAssignEntity> {
        return _assigns.map { it.toData() }
    }

    override suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>) {
        _assigns.clear()
        _assigns.addAll(assigns.map { it.toCache() })
    }
}
