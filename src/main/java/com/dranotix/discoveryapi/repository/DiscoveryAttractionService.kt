/*
 * Retrofit declarations for attraction lookups. Paths are relative, so they resolve against the
 * client's base URL. Each call returns a Response, so an HTTP error arrives as a result to inspect
 * rather than as an exception.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Discovery API attractions: by Discovery id, by host (legacy, numeric) id, by criteria, or a search.
 */
interface DiscoveryAttractionService {
    @GET("discovery/v2/attractions/{id}")
    suspend fun getDiscoveryAttractionDetails(
        @Path("id") id: String,
        @Query("domain") domain: String,
        @Query("countryCode") countryCode: String
    ): Response<DiscoveryAttractionDetailsResponse>

    /**
     * A host id lookup answers with a page, so the attraction, if there is one, is in the embedded
     * list.
     */
    @GET("discovery/v2/attractions")
    suspend fun getLegacyAttractionDetails(
        @Query("hostId") id: String,
        @Query("domain") domain: String,
        @Query("countryCode") countryCode: String
    ): Response<DiscoveryAttractionsContainerResponse>

    @GET("discovery/v2/attractions")
    suspend fun getLegacyAttractionDetails(
        @QueryMap queryMap: Map<String, String>,
        @Query("countryCode") countryCode: String
    ): Response<DiscoveryAttractionsContainerResponse>

    /**
     * Every map entry becomes a query parameter; countryCode is added on its own after them.
     */
    @GET("discovery/v2/attractions")
    suspend fun getAttractionSearchDetails(
        @QueryMap queryMap: Map<String, String>,
        @Query("countryCode") countryCode: String
    ): Response<DiscoveryAttractionsContainerResponse>
}
