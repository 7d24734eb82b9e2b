/*
 * Retrofit endpoints that fetch the event and alert lists as JSON, plus a fetch of any given URL
 * returned as an unparsed body.
 */
package app.api

import app.event.model.Alert
import app.event.model.Event2
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface EventFeedApi {
    @GET("events?format=json")
    suspend fun getEvents(): List<Event2>

    @GET("alerts?format=json")
    suspend fun getAlerts(): List<Alert>
    @GET
    suspend fun fetchUrl(@Url url: String): ResponseBody
}
