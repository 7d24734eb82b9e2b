/*
 * Suspending contract for the network source that fetches one event's discovery details by id and
 * DiscoveryParams.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

internal interface EventRemoteDataSource {
    suspend fun getEventDetails(eventId: String, discoveryParams: DiscoveryParams): DiscoveryEventDetailsData
}
