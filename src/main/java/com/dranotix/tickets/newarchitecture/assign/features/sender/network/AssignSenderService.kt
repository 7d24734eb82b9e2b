/*
 * Declares the Retrofit endpoints for creating, editing, re-targeting and cancelling ticket
 * assigns. Each call sends isArchtics as a request header and resolves its path against the
 * Retrofit base URL.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignSenderService {
    @POST("assigns.json")
    suspend fun assignTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Returns the raw Response instead of a body, so a non-2xx status arrives as a value rather
     * than as an HttpException.
     */
    @DELETE("assign/{assignId}.json")
    suspend fun cancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>

    /**
     * Shares the path with cancelAssign but uses PUT, replacing the assign's tickets with the
     * request body.
     */
    @PUT("assign/{assignId}.json")
    suspend fun editTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    @PUT("assign/{assignId}/recipient.json")
    suspend fun editRecipient(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse
}
