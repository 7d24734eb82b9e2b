/*
 * Retrofit endpoint for pending assigns: a GET resolved against the Retrofit base URL, with a JSON
 * array body decoded into PendingAssignResponse items.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.PendingAssignResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface PendingAssignsService {

    @GET("assigns/pending.json")
    @Headers("isBoth: true")
    suspend fun getPendingAssigns(): List<PendingAssignResponse>
}
