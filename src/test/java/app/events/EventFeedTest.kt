/*
 * Tests the HOME tab's data layer against the local AppApi server. EventRepository over
 * EventsCache is checked for fetching, caching, searching and filtering the feed.
 * ContentRepository, StaleEventFilter for alerts and LikedEventsStore for likes are checked
 * alongside it. The cache persists in storage shared by instances within one test, so a second
 * repository reads what the first wrote, and feedRequests counts hits on the feed path to show
 * when the server was used. setUp gives each test a fresh server, and tearDown closes it and
 * clears the AppServers property.
 */
package app.events

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.api.EventFeedApi
import app.event.model.EventClass
import app.schedule.ContentRepository
import app.schedule.EventRepository
import app.schedule.StaleEventFilter
import config.AppServers
import eventcache.EventsCache
import kotlinx.coroutines.runBlocking
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubs.server.AppApi
import stubs.server.StubServer

/** The HOME tab's data: the feed and alerts from the venue API (AppApi on loopback), the events cache, likes. */
@RunWith(RobolectricTestRunner::class)
class EventFeedTest {
    private lateinit var server: StubServer
    private lateinit var api: EventFeedApi
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppApi.start()
        api = feedApi()
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    /**
     * Only requests ending in the feed endpoint count, so alert and other requests are left out.
     */
    private fun feedRequests() = server.received().count { it.path.endsWith("/api/v2/events") }

    @Test
    fun feedIsFetchedOnceThenServedFromTheCacheUntilForced() = runBlocking {
        val repository = EventRepository(api, EventsCache(context, NetworkInfo(context)))
        val events = repository.getEvents()
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), events.map { it.eventId })
        // Received paths carry the host as their first segment, and the request asks for
        // format=json.
        assertEquals("/www.venue.example/api/v2/events", server.received()[0].path)
        assertEquals("json", server.received()[0].query["format"])
        val derby = events[1]
        assertEquals(EventClass.TEAM, derby.eventClass)
        // tickets is untyped, so the Ticket2 entries are picked out, and exactly one is expected.
        assertEquals("Stand seats", (derby.tickets.tickets as List<*>).filterIsInstance<app.event.model.Ticket2>().single().title)
        assertEquals(EventClass.NULL, events[2].eventClass)
        assertEquals(2, events[2].eventShowings.size)
        assertNull(events[2].verticalImageUrl)

        // A second repository over the same preferences reads the written cache, not the server.
        val again = EventRepository(api, EventsCache(context, NetworkInfo(context)))
        assertEquals(events, again.getEvents())
        assertEquals("Late Session", again.getEvent("ev-103")?.eventTitle)
        // Still one request: everything after the first fetch came from the cache.
        assertEquals(1, feedRequests())
        again.getEvents(forceUpdate = true)
        assertEquals(2, feedRequests())
        // Offline, a forced update still gets the cached feed.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(events.map { it.eventId }, again.getEvents(forceUpdate = true).map { it.eventId })
        // The count stays at two, so the offline forced update sent nothing.
        assertEquals(2, feedRequests())
    }

    @Test
    fun searchMatchesTitleOrTaglineAndCategoryFiltersWithoutQuery() = runBlocking {
        val repository = EventRepository(api, EventsCache(context, NetworkInfo(context)))
        assertEquals(listOf("ev-101", "ev-104"), repository.getEvents(query = "STRINGS").map { it.eventId })
        assertEquals(listOf("ev-102"), repository.getEvents(query = "derby").map { it.eventId })
        assertEquals(listOf("ev-101", "ev-104"), repository.getEvents(categoryId = 1).map { it.eventId })
        // A query wins over the category.
        assertEquals(listOf("ev-103"), repository.getEvents(categoryId = 1, query = "jazz").map { it.eventId })
        // A query matching nothing gives an empty list, not an error.
        assertTrue(repository.getEvents(query = "opera").isEmpty())

        val content = ContentRepository(api)
        assertEquals(listOf("ev-103"), content.getEvents(query = "lounge").map { it.eventId })
        assertEquals(4, content.getEvents(useCache = true).size)
        assertEquals(1, server.received().size - 1)
    }

    @Test
    fun aFailedFetchThrowsAndLeavesTheCacheEmpty() = runBlocking {
        // Closing the server before any fetch makes the first request fail.
        server.close()
        val repository = EventRepository(api, EventsCache(context, NetworkInfo(context)))
        try {
            repository.getEvents()
            fail("expected the fetch to fail")
        } catch (expected: Exception) {
        }
        // A fresh cache instance finds nothing stored, so the failed fetch wrote no partial feed.
        assertNull(EventsCache(context, NetworkInfo(context)).getEvents(false))
    }

    @Test
    fun onlyLiveAlertsThatAreNotDismissedAreKept() = runBlocking {
        assertEquals(listOf(1, 4), StaleEventFilter(api, emptySet()).filter().map { it.id })
        // Dismissed ids are removed from the alerts that would otherwise pass.
        assertEquals(listOf(4), StaleEventFilter(api, setOf(1)).filter().map { it.id })
        val alert = StaleEventFilter(api, setOf(4)).filter().single()
        assertEquals("Doors open late tonight", alert.title)
        assertEquals("https://www.venue.example/news/doors", alert.url)
    }

    @Test
    fun theFeedApiRefusesAnotherFormat() {
        // A raw HTTP request skips the API client so that the unsupported format reaches the
        // server as sent.
        val connection = java.net.URL(server.baseUrl() + "www.venue.example/api/v2/alerts?format=xml").openConnection() as java.net.HttpURLConnection
        assertEquals(400, connection.responseCode)
    }

    @Test
    fun likesAreKeptInTheEventsDataStoreAsASet() = runBlocking {
        val store = LikedEventsStore(context)
        assertTrue(store.loadLikedEvents().isEmpty())
        // Duplicates collapse on save: two ids come back, not three.
        store.saveLikedEvents(listOf("ev-101", "ev-103", "ev-101"))
        assertEquals(setOf("ev-101", "ev-103"), store.loadLikedEvents().toSet())
        assertEquals(2, store.loadLikedEvents().size)
        store.saveLikedEvents(listOf("ev-103"))
        // Saving replaces the stored set instead of adding to it.
        assertEquals(listOf("ev-103"), store.loadLikedEvents())
    }
}
