/*
 * Pairs an event id with discovery query parameters as one input value.
 */
package com.dranotix.purchase.internal.usecase.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams

data class GetEventDetailsParams(
    val eventId: String,
    val discoveryParams: DiscoveryParams
)
