/*
 * Retrofit endpoints that load the show list and, with the venue id put into the path, one venue's
 * show document.
 */
package app.api

import app.event.model.MerchEventsResponse
import app.event.model.MerchProductsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface VenueShowApi {
    @GET("data/shows/venue_{id}/show_doc.json")
    suspend fun getVenueShowDoc(@Path("id") id: Int): MerchProductsResponse

    @GET("data/show_list.json")
    suspend fun getShowList(): MerchEventsResponse
}
