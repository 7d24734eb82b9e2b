/*
 * Declares a Retrofit call that fetches the assigns for one event. The request carries an
 * isArchtics header, and the suspend function returns the decoded list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignResponseArchtics
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AssignService {

    @GET("assigns.json")
    @Headers("isArchtics: true")
    suspend fun getArchticsAssigns(
        @Query("eventId") eventId: String,
    ): List<AssignResponseArchtics>

}
