/*
 * Facade for event lookups. Unlike the attraction service, it reads the market from
 * DiscoveryUtils.currentMarketDomain instead of an injected provider. Both methods read that value
 * at call time and pair it with the caller's input before invoking a use case.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryEventService internal constructor(private val getEventDetailsUseCase: GetEventDetailsUseCase,
                                                 private val getEventListUseCase: GetEventListUseCase) {

    /**
     * Builds TMDiscoveryParams from the current market, its API domain and the shared extension,
     * visibility and view constants, then fetches one event by id.
     */
    suspend fun getEventDetailsResult(eventID: String): Resource<DiscoveryEvent> {
        return getEventDetailsUseCase.invoke(
            GetDiscoveryDetailsParams(
                entityID = eventID,
                tmDiscoveryParams = TMDiscoveryParams(
                    DiscoveryUtils.currentMarketDomain,
                    DiscoveryUtils.getDiscoveryAPIDomain(DiscoveryUtils.currentMarketDomain),
                    DISCOVERY_EXTENSION,
                    DISCOVER_VISIBILITY,
                    DISCOVER_VIEW
                )
            )
        )
    }

    /**
     * The caller's query builder is passed through unchanged, paired with the market read at this
     * moment.
     */
    suspend fun getEventList(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder): Resource<List<DiscoveryEvent>> {
        return getEventListUseCase.invoke(
            GetDiscoveryEventSearchParams(
                DiscoveryUtils.currentMarketDomain,
                tmDiscoveryQueryBuilder
            )
        )
    }
}
