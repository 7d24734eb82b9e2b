/*
 * Checks that ItemLookup.findByKey, given a repository that reads the event feed from the local
 * AppApi server through an EventsCache, finds an event by its full URI key and returns null for
 * the bare id.
 */
package app.lookup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.EventFeedApi
import app.schedule.EventRepository
import eventcache.EventsCache
import kotlinx.coroutines.runBlocking
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AppApi
import testing.appApi
import testing.stopAppAndServer

/** An artist link names an event by its URI; the lookup finds it in the events feed. */
@RunWith(RobolectricTestRunner::class)
class ItemLookupTest {
    /**
     * Started as the test instance is built, so the feed is served before the repository exists;
     * tearDown hands it to stopAppAndServer after each test.
     */
    private val server = AppApi.start()

    @After
    fun tearDown() = stopAppAndServer(server)

    @Test
    fun anArtistLinkOpensTheEventWithThatUriAndNoOther() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = EventRepository(appApi<EventFeedApi>("https://www.venue.example/api/v2/"), EventsCache(context, NetworkInfo(context)))

        assertNotNull(ItemLookup.findByKey(repository, "sba://event/ev-102"))
        // The key is the event's URI, not its id.
        assertNull(ItemLookup.findByKey(repository, "ev-102"))
    }
}
