/*
 * Retrofit declarations for classifications: one by id with extra query parameters taken from a
 * map, or a page of them filtered by the map alone.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.classification.ClassificationResponse
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DiscoveryClassificationService {
    @GET("discovery/v2/classifications/{id}")
    suspend fun getClassificationDetails(
        @Path("id") id: String,
        @QueryMap queryMap: Map<String, String>
    ): Response<DiscoveryClassificationData>

    /**
     * Returns a page; the items sit in the embedded classifications list.
     */
    @GET("discovery/v2/classifications")
    suspend fun getClassifications(@QueryMap queryMap: Map<String, String>): Response<ClassificationResponse>
}
