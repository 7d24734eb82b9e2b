/*
 * Domain contract that the use case reads pending assigns through; the use case passes its
 * forceUpdate input straight into getPendingAssigns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

interface PendingAssignsRepository {
    suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign>
}
