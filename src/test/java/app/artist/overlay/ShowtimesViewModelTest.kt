/*
 * Exercises ShowtimesViewModel directly. The top-level factory builds it with real repositories,
 * mapper and likes store that talk to the local AppApi server through appApi, and it collects
 * every error the view model reports into the supplied list. Each test dispatches ArtistAction
 * values and polls viewState, running the paused main looper a little at a time while network work
 * finishes, until a LoadedState or ErrorState appears. Review prompts arrive through reviewEffects
 * and are collected into prompts on a MainScope. tearDown cancels that scope before closing the
 * server and clearing the server property.
 */
package app.artist.overlay

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.api.EventFeedApi
import app.api.VenueShowApi
import app.events.FeedItemMapper
import app.events.LikedEventsStore
import app.review.ReviewManager
import app.schedule.EventRepository
import app.schedule.TimetableRepository
import client.ClientProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import config.AppServers
import eventcache.EventsCache
import eventmodel.EventItem
import eventmodel.PremiumSeatingOption
import eventmodel.ShowingItem
import java.time.Duration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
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
import stubs.server.StubServer
import testing.appApi
import testing.recordingReporter

/** ShowtimesViewModel as Koin builds it (case 15), on the events and shop APIs at the loopback URLs AppServers gives. */
internal fun showtimesViewModel(
    context: Context,
    reviewManager: ReviewManager,
    reported: MutableList<Throwable> = mutableListOf(),
    likedEventsStore: LikedEventsStore = LikedEventsStore(context),
): ShowtimesViewModel {
    // One ClientProvider is shared by the view model and the mapper.
    val clientProvider = ClientProvider(context)
    return ShowtimesViewModel(
        likedEventsStore,
        EventRepository(appApi<EventFeedApi>("https://www.venue.example/api/v2/"), EventsCache(context, NetworkInfo(context))),
        clientProvider,
        FeedItemMapper(clientProvider),
        TimetableRepository(appApi<VenueShowApi>("https://shop.venue.example/")),
        reviewManager,
        recordingReporter(reported),
    )
}

/** The artist overlay's event as Koin builds ShowtimesViewModel (case 15), from the events and shop APIs on loopback. */
@RunWith(RobolectricTestRunner::class)
class ShowtimesViewModelTest {
    /**
     * Started in setUp, so each test gets its own server, and a test may close it early to force
     * failures.
     */
    private lateinit var server: StubServer
    private lateinit var viewModel: ShowtimesViewModel
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val reported = mutableListOf<Throwable>()
    private val prompts = mutableListOf<ShowReviewPrompt>()
    private val scope = MainScope()

    @Before
    fun setUp() {
        server = AppApi.start()
        viewModel = showtimesViewModel(context, ReviewManager(FakeReviewManager(context), SettingsStore(context)), reported)
        // Collection runs on MainScope's main dispatcher, so prompts only grows while the test
        // runs the main looper.
        viewModel.reviewEffects.onEach { prompts += it }.launchIn(scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        // System properties outlive the test, so the property named by AppServers.PROPERTY is
        // removed before the next test runs.
        System.clearProperty(AppServers.PROPERTY)
    }

    /**
     * Polls for up to 10 s of wall-clock time. Each round advances the looper 10 ms and sleeps 10
     * ms so background work can post back, then returns the first LoadedState that passes check.
     * Otherwise it throws with the last state seen.
     */
    private fun awaitLoaded(check: (LoadedState) -> Boolean = { true }): LoadedState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val state = viewModel.viewState.value
            if (state is LoadedState && check(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("never loaded as expected; last: " + viewModel.viewState.value)
    }

    /**
     * The cast is unchecked, so a wrong element type shows up only when an item is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun LoadedState.showingItems() = showings as List<ShowingItem>

    @Suppress("UNCHECKED_CAST")
    private fun LoadedState.related() = (relatedEvents as List<EventItem>).map { it.id }

    @Test
    fun anEventLoadsWithItsShowingsPremiumSeatingAndRelatedShowsOfItsGenre() {
        viewModel.dispatch(ArtistAction.LoadEvent("ev-101"))
        val loaded = awaitLoaded()
        assertEquals("ev-101", loaded.eventItem.id)
        // single fails unless the event has exactly one showing.
        val showing = loaded.showingItems().single()
        // The ticketing id is the showing link's last path segment; the link itself is its tickets URL.
        assertEquals("sh-1011", showing.ticketsId)
        assertEquals("https://tickets.venue.example/sh-1011", showing.ticketsUrl)
        // Related: same genre, not itself; events without a genre never count.
        assertEquals(listOf("ev-104"), loaded.related())
        // No shop show id: no merch promotion and nothing to report.
        assertNull(loaded.merchEventItem)
        assertTrue(reported.isEmpty())
    }

    @Test
    fun premiumSeatingIsMatchedToItsShowingAndAFailedShopFetchLeavesTheRestLoaded() {
        viewModel.dispatch(ArtistAction.LoadEvent("ev-102"))
        val loaded = awaitLoaded()
        @Suppress("UNCHECKED_CAST")
        val seats = loaded.showingItems().single().premiumSeats as List<PremiumSeatingOption>
        assertEquals(listOf("Stand seats"), seats.map { it.title })
        assertEquals("https://tickets.venue.example/ev-102/stand", seats.single().ticketsUrl)
        // The shop has no show 4412: reported, and the overlay loads without a promotion.
        assertNull(loaded.merchEventItem)
        // Exactly one report, from the failed shop fetch; nothing else in the load failed.
        assertEquals(1, reported.size)
        assertTrue(loaded.related().isEmpty())
    }

    @Test
    fun anEventWithAShopShowIdLoadsItsMerchPromotion() {
        viewModel.dispatch(ArtistAction.LoadEvent("ev-104"))
        val promotion = awaitLoaded().merchEventItem!!
        // The shop's show 12: titled by its first artist, four items at most.
        assertEquals(12, promotion.id)
        assertEquals("The Night Owls", promotion.title)
        assertEquals(4, promotion.slots.size)
        assertTrue(reported.isEmpty())
    }

    @Test
    fun aNewLikeAsksForTheReviewPromptAndAnUnlikeDoesNot() {
        viewModel.dispatch(ArtistAction.LoadEvent("ev-101"))
        awaitLoaded()
        viewModel.dispatch(ArtistAction.ToggleFavorite("ev-101"))
        awaitLoaded { it.eventItem.isLiked }
        // The prompt follows the like only after a delay, so this loop waits up to 5 s for it
        // instead of asserting at once.
        val end = System.currentTimeMillis() + 5_000
        while (prompts.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals(1, prompts.size)
        viewModel.dispatch(ArtistAction.ToggleFavorite("ev-101"))
        awaitLoaded { !it.eventItem.isLiked }
        // Past the 200 ms pause before a prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Still one: unliking posted no second prompt.
        assertEquals(1, prompts.size)
    }

    @Test
    fun aFailedLoadIsReportedAndShowsTheErrorState() {
        // Closing the server first makes the load's request fail.
        server.close()
        viewModel.dispatch(ArtistAction.LoadEvent("ev-101"))
        val end = System.currentTimeMillis() + 10_000
        // The loop stops on any state other than LoadingState, right or wrong, and the assertion
        // below decides which state it was.
        while (viewModel.viewState.value == LoadingState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals(ErrorState, viewModel.viewState.value)
        assertEquals(1, reported.size)
    }
}
