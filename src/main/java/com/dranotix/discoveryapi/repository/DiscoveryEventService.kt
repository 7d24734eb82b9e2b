/*
 * Retrofit declarations for events. Each call suspends and returns a Response, so an HTTP error
 * comes back as an unsuccessful result with a null body instead of a thrown exception.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Discovery API events: one event by id, or a search whose filters come from TMDiscoveryQueryBuilder.toMap().
 */
interface DiscoveryEventService {
    /** The domain travels as a header: Retrofit takes no @Path after a @Query, and the callers pass it first. */
    @GET("discovery/v2/events/{id}")
    suspend fun getEventDetails(
        @Header("X-Discovery-Domain") domain: String,
        @Path("id") id: String,
        @Query("extensions") extensions: String,
        @Query("clientVisibility") clientVisibility: String,
        @Query("view") view: String
    ): Response<DiscoveryEventDetailsResponse>

    /**
     * Each map entry becomes one query parameter; results arrive as a page with the events in the
     * embedded list.
     */
    @GET("discovery/v2/events")
    suspend fun getEvents(@QueryMap queryMap: Map<String, String>): Response<DiscoveryEventsContainerResponse>
}
