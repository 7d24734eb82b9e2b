package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Discovery API events: one event by id, or a search whose filters come from TMDiscoveryQueryBuilder.toMap().
 */
interface DiscoveryEventService {
    @GET("discovery/v2/events/{id}")
    suspend fun getEventDetails(
        @Query("domain") domain: String,
        @Path("id") id: String,
        @Query("extensions") extensions: String,
        @Query("clientVisibility") clientVisibility: String,
        @Query("view") view: String
    ): Response<DiscoveryEventDetailsResponse>

    @GET("discovery/v2/events")
    suspend fun getEvents(@QueryMap queryMap: Map<String, String>): Response<DiscoveryEventsContainerResponse>
}
