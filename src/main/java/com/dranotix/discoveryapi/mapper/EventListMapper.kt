/*
 * Maps an events container response to a list of DiscoveryEvent, delegating each event to the
 * event mapper with one shared market domain.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse

class EventListMapper(
    private val eventMapper: EventMapper
) {
    internal fun mapFromDiscoveryEventsContainerResponse(
        tmMarketDomain: TMMarketDomain,
        discoveryEventsContainerResponse: DiscoveryEventsContainerResponse?
    ): List<DiscoveryEvent> {
        // A null container, embedded block or events list gives an empty list rather than null.
        return discoveryEventsContainerResponse?.eventsEmbedded?.events?.map {
            eventMapper.mapFromDiscoveryEventDetailsData(tmMarketDomain, it)
        } ?: emptyList<DiscoveryEvent>()

    }
}
