/*
 * Retrofit declarations for venues; each call suspends and returns a Response for the caller to
 * check.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryVenuesContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Discovery API venues: by Discovery id, by host (legacy, numeric) id, or a search.
 */
interface DiscoveryVenueService {
    @GET("discovery/v2/venues/{id}")
    suspend fun getDiscoveryVenueDetails(
        @Path("id") id: String,
        @Query("domain") domain: String
    ): Response<DiscoveryVenueDetailsResponse>

    /**
     * A host id lookup answers with a page, so the venue, if found, is in the embedded venues
     * list.
     */
    @GET("discovery/v2/venues")
    suspend fun getLegacyVenueDetails(
        @Query("hostId") id: String,
        @Query("domain") domain: String
    ): Response<DiscoveryVenuesContainerResponse>

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("discovery/v2/venues")
    suspend fun getVenueSearchDetails(@QueryMap queryMap: Map<String, String>): Response<DiscoveryVenuesContainerResponse>
}
