/*
 * Public entry point for venue data. Details requests get their settings from the current market,
 * while search passes the caller's params straight through. Both return the use case's Resource
 * unchanged.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils

/**
 * Venue lookups for the current market, like the attraction service.
 */
class DiscoveryVenueService internal constructor(
    private val getVenueSearchUseCase: GetVenueSearchUseCase,
    private val getVenueDetailsUseCase: GetVenueDetailsUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
) {

    suspend fun getVenueDetails(venueID: String): Resource<DiscoveryVenue> {
        // The market and its API domain are both read from currentMarket at call time, so a market
        // change takes effect on the next call. DISCOVERY_EXTENSION, DISCOVER_VISIBILITY and
        // DISCOVER_VIEW are the same for every details request.
        return getVenueDetailsUseCase.invoke(
            GetDiscoveryDetailsParams(
                entityID = venueID,
                tmDiscoveryParams = TMDiscoveryParams(
                    apiEndPointProvider.currentMarket,
                    DiscoveryUtils.getDiscoveryAPIDomain(apiEndPointProvider.currentMarket),
                    DISCOVERY_EXTENSION,
                    DISCOVER_VISIBILITY,
                    DISCOVER_VIEW
                )
            )
        )
    }

    /**
     * No market settings are added here, so the params must already carry whatever market the
     * search needs.
     */
    suspend fun getVenueSearchResults(discoverySearchParams: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>> {
        return getVenueSearchUseCase.invoke(discoverySearchParams)
    }
}
