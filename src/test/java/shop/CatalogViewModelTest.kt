/*
 * Tests CatalogViewModel built directly over TimetableRepository and a Retrofit VenueShowApi from
 * appApi, with every reported error collected in reported. Each test starts AppApi's loopback
 * server and waits in settled, which idles the main looper until the state leaves ShopLoading.
 * tearDown closes the server and clears AppServers.PROPERTY, the setting that points the app at
 * that server.
 */
package shop

import android.os.Looper
import app.api.VenueShowApi
import app.schedule.TimetableRepository
import app.schedule.TimetableSlot
import config.AppServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.StubServer
import testing.recordingReporter
import testing.appApi

/** The SHOP tab's view model (Koin case 19) over TimetableRepository and the shop API (AppApi on loopback). */
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    /**
     * Nullable so that tearDown closes a server only if the test started one.
     */
    private var server: StubServer? = null
    /**
     * One entry per failed load, as the refresh test counts.
     */
    private val reported = mutableListOf<Throwable>()

    @After
    fun tearDown() {
        server?.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    /**
     * appApi routes the base URL through AppServers.url, which is why the recorded paths below
     * begin with the original host name as a segment.
     */
    private fun viewModel(baseUrl: String = "https://shop.venue.example/") =
        CatalogViewModel(TimetableRepository(appApi<VenueShowApi>(baseUrl)), recordingReporter(reported))

    /**
     * Up to 250 rounds of idling and a 20 ms sleep, about 5 s in all. It returns quietly on
     * timeout, so the assertions that follow report the failure.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the state as it stands after waiting, which is still ShopLoading if the load never
     * finished.
     */
    private fun settled(viewModel: CatalogViewModel): ShopState {
        awaitUntil { viewModel.state.value != ShopLoading }
        return viewModel.state.value
    }

    @Test
    fun listsTheShowsOnNowWithTheirFirstFourItemsPricedByVariant() {
        server = AppApi.start()
        // The cast throws ClassCastException if the load settled to ShopError instead.
        val state = settled(viewModel()) as ShopLoaded

        // Show 7 is over and 20 not yet on; 14 is on but has no merch, so it is dropped.
        assertEquals(listOf(12), state.items.map { it.id })
        val show = state.items.single()
        assertEquals("The Night Owls", show.title)
        assertTrue(show.isVisible)
        assertEquals(
            listOf(
                TimetableSlot(301, "Tour T-shirt", "https://img.venue.example/merch/301.jpg", 29.5f),
                TimetableSlot(302, "Hoodie", "https://img.venue.example/merch/302.jpg", 55f),
                TimetableSlot(303, "Poster", "https://img.venue.example/merch/303.jpg", 15f),
                TimetableSlot(304, "Cap", "https://img.venue.example/merch/304.jpg", 20f),
            ),
            show.slots,
        )
        // The show list comes first. The documents of shows 12 and 14 are compared as a set so
        // their order does not matter; shows 7 and 20 are never fetched.
        val paths = server!!.received().map { it.path }
        assertEquals("/shop.venue.example/data/show_list.json", paths.first())
        assertEquals(
            setOf("/shop.venue.example/data/shows/venue_12/show_doc.json", "/shop.venue.example/data/shows/venue_14/show_doc.json"),
            paths.drop(1).toSet(),
        )
    }

    @Test
    fun aFailedLoadIsReportedAndShownAsErrorAndRefreshLoadsAgain() = runBlocking {
        server = AppApi.start()
        // A base URL the shop API does not serve: the show list answers 404.
        val viewModel = viewModel("https://shop.venue.example/closed/")
        // The 404 becomes ShopError and is reported exactly once.
        assertEquals(ShopError, settled(viewModel))
        assertEquals(1, reported.size)

        // Pull to refresh sends RefreshAction through the action stream: the list is asked for again.
        viewModel.actions.emit(RefreshAction)
        // Waits on the reporter and not the state, because the state is already ShopError and a
        // wait on it would return at once.
        awaitUntil { reported.size == 2 }
        assertEquals(ShopError, viewModel.state.value)
        // Exactly two list requests: the first load and the refresh.
        assertEquals(2, server!!.received().count { it.path.endsWith("/data/show_list.json") })
        assertEquals(2, reported.size)
    }
}
