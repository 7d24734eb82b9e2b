/*
 * Builds the EventFeedApi Retrofit client the event tests share, with kotlinx JSON that skips
 * unknown keys and accepts lenient syntax.
 */
package app.events

import app.api.EventFeedApi
import config.AppServers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** EventFeedApi as app.di.NetworkModule builds it: lenient JSON, the venue API's base URL through AppServers. */
internal fun feedApi(): EventFeedApi {
    // ignoreUnknownKeys lets the served JSON carry fields the models do not declare.
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    return Retrofit.Builder()
        .baseUrl(AppServers.url("https://www.venue.example/api/v2/"))
        .addConverterFactory(json.asConverterFactory("application/json; charset=UTF8".toMediaType()))
        .build()
        .create(EventFeedApi::class.java)
}
