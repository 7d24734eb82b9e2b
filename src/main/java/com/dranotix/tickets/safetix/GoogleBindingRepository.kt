/*
 * Passes binding requests straight to the Retrofit binding service.
 */
package com.dranotix.tickets.safetix

class GoogleBindingRepository(private val service: GoogleBindingService) {
    suspend fun startGoogleBinding(googleBindingData: GoogleBindingData) = service.googleBingingComplete(googleBindingData)
}
