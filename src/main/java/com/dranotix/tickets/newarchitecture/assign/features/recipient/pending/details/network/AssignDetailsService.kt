/*
 * Declares the Retrofit endpoints for assign details: a GET whose body is parsed straight into
 * AssignDetailsResponse, and a PATCH returning the raw Response so callers can read its status
 * code.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignDetailsService {

    @GET("member/assigns/{assignId}/events/{eventId}.json")
    suspend fun getAssignDetails(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("eventId") eventId: String,
        @Path("assignId") assignId: String,
    ): AssignDetailsResponse

    /**
     * Here eventId travels in the query string, while only assignId sits in the path.
     */
    @PATCH("assign/{assignId}.json")
    suspend fun acceptAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>
}
