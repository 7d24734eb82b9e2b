/*
 * Declares the remote fetch of pending assigns, used by the repository when forced or when the
 * cache is empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

interface PendingAssignsNetwork {
    suspend fun getPendingAssigns(): List<PendingAssignEntity>
}
