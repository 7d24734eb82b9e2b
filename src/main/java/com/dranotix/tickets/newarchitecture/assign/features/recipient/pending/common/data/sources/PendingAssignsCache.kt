/*
 * Declares the local store of pending assigns; the repository saves network results here, reads
 * them back, and refetches when it returns empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

interface PendingAssignsCache {
    suspend fun savePendingAssigns(assigns: List<PendingAssignEntity>)
    suspend fun getPendingAssigns(): List<PendingAssignEntity>
    suspend fun confirmAssign(assign: PendingAssignEntity)
}
