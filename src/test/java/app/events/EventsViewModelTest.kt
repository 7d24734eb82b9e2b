/*
 * Drives EventsViewModel directly, built as the Koin graph builds it but with a reporter that
 * collects errors, against the loopback server from AppApi. Actions go in through onAction. States
 * are read from uiState by pumping Robolectric's main looper until a predicate holds, and
 * navigation events come through navigationEvents. restartOn swaps in a server whose JSON files
 * are edited and clears the events cache, so a fresh view model sees malformed data. Closing the
 * server is how the failure tests make the next request fail.
 */
package app.events

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.review.ReviewManager
import app.schedule.ContentRepository
import app.schedule.EventRepository
import client.ClientProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import config.AppServers
import config.ExceptionReporter
import eventcache.EventsCache
import eventmodel.EventItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.EventsRoutes
import stubs.server.StubServer

/** The HOME tab's feed, search, alert and likes through EventsViewModel as Koin builds it (case 14), against AppApi on loopback. */
@RunWith(RobolectricTestRunner::class)
class EventsViewModelTest {
    /**
     * restartOn replaces this, and tearDown closes whichever server is current.
     */
    private lateinit var server: StubServer
    private lateinit var viewModel: EventsViewModel
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every error the view model reports lands here, and the failure tests expect exactly one.
     */
    private val reported = mutableListOf<Throwable>()
    /**
     * One lazily built store is shared by the view model and the assertions on persisted likes.
     */
    private val likes by lazy { LikedEventsStore(context) }

    @Before
    fun setUp() {
        // The server starts before the view model, which loads the feed as soon as it exists.
        server = AppApi.start()
        viewModel = newViewModel()
    }

    /**
     * Each call builds a fresh API, so after restartOn the base URL is resolved again from the
     * property set there.
     */
    private fun newViewModel(): EventsViewModel {
        val api = feedApi()
        val clientProvider = ClientProvider(context)
        return EventsViewModel(
            ContentRepository(api),
            likes,
            clientProvider,
            FeedItemMapper(clientProvider),
            EventRepository(api, EventsCache(context, NetworkInfo(context))),
            ReviewManager(FakeReviewManager(context), SettingsStore(context)),
            object : ExceptionReporter {
                override fun reportError(error: Throwable) {
                    reported += error
                }
            },
        )
    }

    /** Once the feed has loaded, serves AppApi's events and alerts as [edit] changes them, on an empty events cache, to a new view model. */
    private fun restartOn(edit: (file: String, text: String) -> String) {
        // Waiting for the first feed lets the old view model finish its loads before its server
        // goes away.
        awaitFeed()
        server.close()
        // The cache preferences are cleared with commit, which is synchronous, so the new view
        // model cannot read the old events from them.
        context.getSharedPreferences("events_cache", Context.MODE_PRIVATE).edit().clear().commit()
        // EventsRoutes hands edit each served file's name and text and serves whatever edit
        // returns.
        server = StubServer().also { EventsRoutes.register(it, edit) }.start()
        // The property is set after start, once the new port is known, and feedApi reads it in
        // newViewModel.
        System.setProperty(AppServers.PROPERTY, server.baseUrl())
        // The old view model is dropped, and only the new one is observed from here on.
        viewModel = newViewModel()
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    /** Runs the main looper until the state matches (view-model work hops between IO and main). */
    private fun awaitState(check: (ScreenState) -> Boolean): ScreenState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling runs the continuations posted to the main looper. Under Robolectric's paused
            // looper the state would not advance without it.
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.uiState.value
            if (check(state)) return state
            Thread.sleep(10)
        }
        // The message carries the last state, so a timeout shows how far the flow got.
        throw AssertionError("state never matched; last: " + viewModel.uiState.value)
    }

    private fun awaitFeed(check: (FeedState, SearchResultsContent) -> Boolean = { _, _ -> true }): Pair<FeedState, SearchResultsContent> {
        // Only a FeedState whose list is a LoadedState counts, and its data is cast to
        // SearchResultsContent before the check runs.
        val state = awaitState { it is FeedState && it.listContentState is LoadedState && check(it, (it.listContentState as LoadedState).data as SearchResultsContent) } as FeedState
        return state to (state.listContentState as LoadedState).data as SearchResultsContent
    }

    private fun ids(items: List<EventItem>) = items.map { it.id }

    @Test
    fun feedLoadsOnStartWithCarouselListAndTheFirstLiveAlert() {
        val (feed, content) = awaitFeed()
        assertEquals(ResultFilter.AllEvents, feed.filtering)
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), ids(content.listItems))
        // Featured events head the carousel: primary before secondary.
        assertEquals(listOf("ev-101", "ev-104"), ids(content.carouselItems).take(2))
        // The alert with id 1 is the first live one served.
        assertEquals(1, feed.alert.id)
        assertEquals("Doors open late tonight", feed.alert.title)
        // The second item, the derby, is a team event with a venue id and no tickets URL, while
        // the first event carries a tickets id.
        val derby = content.listItems[1]
        assertTrue(derby.isTeamEvent)
        assertEquals(4412, derby.atVenuId)
        assertNull(derby.ticketsUrl)
        assertEquals("ev-101", content.listItems[0].ticketsId)
    }

    @Test
    fun dismissHidesTheAlertAndAReloadShowsTheNextLiveOne() {
        awaitFeed { feed, _ -> feed.alert != null }
        // Alert 4 is dismissed before it is ever shown, and dismissing 1 clears the current alert.
        // After the reload, 4 is still the one shown.
        viewModel.onAction(DismissAlert(4))
        viewModel.onAction(DismissAlert(1))
        awaitState { it is FeedState && it.alert == null }
        viewModel.onAction(ReloadEvents)
        val (feed, _) = awaitFeed { feed, _ -> feed.alert != null }
        assertEquals(4, feed.alert.id)
        // There are at least two alert requests: the one made at start and the one made by
        // ReloadEvents.
        assertTrue(server.received().count { it.path.endsWith("/alerts") } >= 2)
    }

    @Test
    fun categoryAndLikesFiltersNarrowTheList() {
        awaitFeed()
        // Sports leaves only ev-102. Likes is empty because nothing has been liked yet.
        viewModel.onAction(Filter(ResultFilter.Sports))
        val (sports, content) = awaitFeed { feed, _ -> feed.filtering == ResultFilter.Sports }
        assertEquals(ResultFilter.Sports, sports.filtering)
        assertEquals(listOf("ev-102"), ids(content.listItems))

        viewModel.onAction(Filter(ResultFilter.Likes))
        val (_, liked) = awaitFeed { feed, _ -> feed.filtering == ResultFilter.Likes }
        assertTrue(liked.listItems.isEmpty())
    }

    @Test
    fun likingKeepsTheIdMarksTheCardAndAsksForAReviewOnce() = runBlocking {
        awaitFeed()
        // This completes with the first navigation event, which is the review request sent on the
        // first like.
        val review = kotlinx.coroutines.CompletableDeferred<ReviewRequested>()
        val job = launch(kotlinx.coroutines.Dispatchers.IO) { review.complete(viewModel.navigationEvents.first()) }
        // The test spins until the collector is subscribed, because an event emitted with no
        // subscriber would not reach it.
        while (viewModel.navigationEvents.subscriptionCount.value == 0) Thread.sleep(5)
        viewModel.onAction(ToggleLike("ev-103"))
        val (_, content) = awaitFeed { _, c -> c.listItems.any { it.id == "ev-103" && it.isLiked } }
        assertEquals(listOf("ev-103"), content.listItems.filter { it.isLiked }.map { it.id })
        assertEquals(listOf("ev-103"), likes.loadLikedEvents())
        // awaitState keeps the main looper running so the emission can reach the collector on IO.
        awaitState { review.isCompleted }
        job.cancel()

        viewModel.onAction(Filter(ResultFilter.Likes))
        val (_, liked) = awaitFeed { feed, _ -> feed.filtering == ResultFilter.Likes }
        // Under the Likes filter, only the liked event remains.
        assertEquals(listOf("ev-103"), ids(liked.listItems))

        // Unliking drops the id again.
        viewModel.onAction(ToggleLike("ev-103"))
        awaitFeed { _, c -> c.listItems.none { it.isLiked } }
        // The store is empty again after unliking.
        assertTrue(likes.loadLikedEvents().isEmpty())
    }

    @Test
    fun searchFiltersByTitleOrTaglineAndTheToggleGoesBackToTheFeed() {
        awaitFeed()
        // RestaurantItem toggles between feed and search. Here it enters SearchState, and the
        // second use returns to the feed.
        viewModel.onAction(RestaurantItem)
        awaitState { it is SearchState && it.listContentState is LoadedState }
        viewModel.onAction(Search("strings"))
        val found = awaitState { it is SearchState && it.search == "strings" && it.listContentState is LoadedState } as SearchState
        // "strings" matches ev-101 and ev-104 by title or tagline.
        assertEquals(listOf("ev-101", "ev-104"), ids(((found.listContentState as LoadedState).data as SearchContent).searchResults))
        viewModel.onAction(RestaurantItem)
        awaitFeed()
    }

    @Test
    fun aFailedSearchShowsTheErrorStateAndIsReported() {
        awaitFeed()
        // With the server closed, the search request fails. The state becomes ErrorState, keeps
        // the typed query, and one error is reported.
        server.close()
        viewModel.onAction(Search("derby"))
        val failed = awaitState { it is SearchState && it.listContentState == ErrorState } as SearchState
        assertEquals("derby", failed.search)
        assertEquals(1, reported.size)
    }

    @Test
    fun aFailedReloadShowsTheErrorStateAndIsReported() {
        awaitFeed()
        server.close()
        viewModel.onAction(ReloadEvents)
        val failed = awaitState { it is FeedState && it.listContentState == ErrorState } as FeedState
        // A failed reload keeps the AllEvents filter in the error state.
        assertEquals(ResultFilter.AllEvents, failed.filtering)
        assertEquals(1, reported.size)
    }

    @Test
    fun aLiveAlertMissingATextIsLeftOutAndTheFeedStillLoads() {
        // This removes the button field from the first alert in the file. That alert is left out
        // while the events still load.
        restartOn { file, text -> if (file == "app/alerts.json") text.replaceFirst(", \"button\": \"Read more\"", "") else text }
        val (feed, content) = awaitFeed()
        assertNull(feed.alert)
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), ids(content.listItems))
    }

    @Test
    fun anEventWithoutShowingsIsListedInTheFeed() {
        // This empties the first event's showings array, and that event is still listed.
        restartOn { file, text -> if (file == "app/events.json") text.replaceFirst(Regex("\"event_showings\": \\[[^\\]]*\\]"), "\"event_showings\": []") else text }
        val (_, content) = awaitFeed()
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-104"), ids(content.listItems))
    }
}
