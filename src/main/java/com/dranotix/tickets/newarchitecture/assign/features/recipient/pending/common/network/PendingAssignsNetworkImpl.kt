/*
 * Adapts the Retrofit service to the data layer's network source. It awaits the response list and
 * maps each element through toData into a PendingAssignEntity, keeping the order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.toData

class PendingAssignsNetworkImpl(
    private val service: PendingAssignsService
) : PendingAssignsNetwork {
    /**
     * An empty response gives an empty list, while HTTP or parse errors from the suspend call
     * reach the caller unchanged.
     */
    override suspend fun getPendingAssigns(): List<PendingAssignEntity> =
        service.getPendingAssigns().map { it.toData() }
}
