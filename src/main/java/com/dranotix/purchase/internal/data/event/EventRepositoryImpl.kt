/*
 * Implements EventRepository by handing every request straight to the remote data source with no
 * caching or mapping, so its results and exceptions reach the caller unchanged.
 */
package com.dranotix.purchase.internal.data.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.event.datasource.EventRemoteDataSource
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

internal class EventRepositoryImpl(
    private val eventRemoteDataSource: EventRemoteDataSource
) : EventRepository {

    override suspend fun getEventDetails(eventId: String, discoveryParams: DiscoveryParams): DiscoveryEventDetailsData =
        eventRemoteDataSource.getEventDetails(eventId, discoveryParams)
}
