/*
 * Retrofit endpoint that posts binding data and returns the reply text.
 */
package com.dranotix.tickets.safetix

import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleBindingService {
    @POST("binding/complete")
    suspend fun googleBingingComplete(@Body googleBindingData: GoogleBindingData): String
}
