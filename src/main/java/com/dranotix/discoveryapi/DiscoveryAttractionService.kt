/*
 * Exposes attraction lookups to callers and forwards each one to a use case. Both detail overloads
 * build TMDiscoveryParams from the market held by apiEndPointProvider at call time, so a market
 * change applies from the next call onward. Search takes caller-built params unchanged.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryAttractionService internal constructor(
    private val getAttractionSearchUseCase: GetAttractionSearchUseCase,
    private val getAttractionDetailsUseCase: GetAttractionDetailsUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
) {

    /**
     * Looks up an attraction by id. The market and its domain are read fresh from
     * apiEndPointProvider on every call.
     */
    suspend fun getAttractionDetailsResult(attractionID: String): Resource<List<DiscoveryAttraction>> {
        return getAttractionDetailsUseCase.invoke(
            GetDiscoveryDetailsParams(
                entityID = attractionID,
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
     * Same market setup as the id overload, but the entity id is left blank and the criteria
     * object carries the lookup instead.
     */
    suspend fun getAttractionDetailsResult(attractionDetailsCriteria: DiscoveryAttractionDetailsCriteria): Resource<List<DiscoveryAttraction>> {
        return getAttractionDetailsUseCase.invoke(
            GetDiscoveryDetailsParams(
                entityID = "",
                tmDiscoveryParams = TMDiscoveryParams(
                    apiEndPointProvider.currentMarket,
                    DiscoveryUtils.getDiscoveryAPIDomain(apiEndPointProvider.currentMarket),
                    DISCOVERY_EXTENSION,
                    DISCOVER_VISIBILITY,
                    DISCOVER_VIEW
                ),
                discoveryAttractionDetailsCriteria = attractionDetailsCriteria
            )
        )
    }

    /**
     * A pure pass-through. Unlike the detail calls, the caller supplies any market data, and the
     * returned list may be null.
     */
    suspend fun getAttractionSearchResults(discoverySearchParams: GetDiscoveryAttractionSearchParams): Resource<List<DiscoveryAttraction>?> {
        return getAttractionSearchUseCase.invoke(discoverySearchParams)
    }
}
