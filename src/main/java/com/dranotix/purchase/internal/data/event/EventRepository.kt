/*
 * Suspending contract for loading one event's discovery details by id, using the given
 * DiscoveryParams.
 */
package com.dranotix.purchase.internal.data.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

internal interface EventRepository {
    suspend fun getEventDetails(eventId: String, discoveryParams: DiscoveryParams): DiscoveryEventDetailsData
}
