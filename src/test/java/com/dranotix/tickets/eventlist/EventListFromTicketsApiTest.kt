/*
 * Fetches tmx/v1/events.json from a local StubServer that has TicketsApi routes, using a plain
 * HttpURLConnection. The outcome then goes to the SDK's TmxNetworkResponseListener or
 * TmxNetworkResponseErrorListener in the shape Volley delivers it, so those listeners and
 * TmxEventListResponseBody.fromJson run without a Volley request queue. Result records whichever
 * callback fired. The server is started before each test and closed after it. The last test
 * round-trips the parsed events through TmxListDataStorage and checks that reading them back gives
 * null for another element class or a missing file.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.TicketsApi
import java.net.HttpURLConnection
import java.net.URL

/**
 * The event list's data path: events.json from the tickets API stand-in, handed to the SDK's Volley listeners
 * as Volley would (body, or an error carrying the network response), into TmxEventListResponseBody;
 * and the event list cache the list screen falls back on.
 */
@RunWith(RobolectricTestRunner::class)
class EventListFromTicketsApiTest {
    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = StubServer().also { TicketsApi().register(it) }.start()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Holds what the listener delivered: body on success, status and error on failure. Fields that
     * no callback touched keep null and 0.
     */
    private class Result : TmxNetworkRequestListener {
        var body: String? = null
        var status = 0
        var error: String? = null
        override fun onResponse(response: String) { body = response }
        override fun onError(statusCode: Int, error: String) { status = statusCode; this.error = error }
    }

    /**
     * Each pair becomes a request property. The tests send Access-Token-Archtics and
     * Access-Token-Host, and with neither header the server answers 401.
     */
    private fun getEvents(vararg headers: Pair<String, String>): Result {
        val result = Result()
        val connection = URL(server.baseUrl() + "tmx/v1/events.json").openConnection() as HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val status = connection.responseCode
        // For statuses of 400 and up, HttpURLConnection throws on inputStream, so the error body
        // must be read from errorStream.
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        val bytes = stream.use { it.readBytes() }
        if (status < 400) {
            TmxNetworkResponseListener(result).onResponse(String(bytes))
        } else {
            // The failed body is wrapped in a NetworkResponse with a JSON UTF-8 content type, as
            // Volley hands errors over. The final false is the notModified flag.
            val headersOut = mapOf("Content-Type" to "application/json; charset=utf-8")
            TmxNetworkResponseErrorListener(result).onErrorResponse(VolleyError(NetworkResponse(status, bytes, headersOut, false)))
        }
        return result
    }

    @Test
    fun theFansEventsComeFromTheBackendsTheyAreSignedInto() {
        val archtics = TmxEventListResponseBody.fromJson(getEvents("Access-Token-Archtics" to "a-token").body!!)
        // Only the Archtics token is sent, so just the two Archtics events come back: the first
        // upcoming, the second past.
        assertEquals(listOf("ARC-1001", "ARC-0900"), archtics.events.map { it.mArchticsEventId })
        assertEquals(listOf(false, true), archtics.events.map { it.isPastEvent })

        val both = TmxEventListResponseBody.fromJson(getEvents("Access-Token-Archtics" to "a", "Access-Token-Host" to "h").body!!)
        // With both tokens, exactly one HOST event is expected. single fails if there are none or
        // several.
        val host = both.events.single { it.source == EventSource.HOST }
        assertEquals(listOf("ORD-77"), host.eventOrderIds)
        assertEquals("LEG-77", host.hostOrders!!.single().mLegacyOrderId)
    }

    @Test
    fun aRefusedCallReachesTheListenerWithItsStatusAndBody() {
        // With no token headers, the server refuses the call. The error listener passes on the 401
        // and the response text and leaves body null.
        val result = getEvents()
        assertNull(result.body)
        assertEquals(401, result.status)
        assertTrue(result.error!!.contains("not signed in"))
    }

    @Test
    fun theCachedListReadsBackOnlyForTheSameElementClass() {
        // Parses the same JSON file the server serves, read directly through StubServer.data.
        val events = TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events
        val storage = TmxListDataStorage<TmEvent>(context, TmEvent::class.java)
        assertTrue(storage.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME))
        assertEquals(events, storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME))

        val otherClass = TmxListDataStorage<String>(context, String::class.java)
        // A storage typed for String reads the same file as null, so the element class is part of
        // what a cached file must match.
        assertNull(otherClass.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME))
        // A file that was never written also reads as null rather than throwing.
        assertNull(storage.getLatestKnownDataFromLocalFile("missing.ser"))
    }
}
