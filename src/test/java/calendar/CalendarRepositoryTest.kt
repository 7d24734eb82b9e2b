/*
 * Tests CalendarRepository as the app wires it, against the events API served on loopback.
 * calendarRepository combines an EventRepository and its cache, the liked-events store, the feed
 * mapper, a review manager, and a reporter that appends every failure to a list the tests can
 * read. await polls the repository's state for up to ten seconds and idles the main looper each
 * round, since the load completes there. The tests cover the month grid built from the feed, a
 * failed load, and toggling a like, which must prompt for a review only once.
 */
package calendar

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.api.EventFeedApi
import app.events.FeedItemMapper
import app.events.LikedEventsStore
import app.review.ReviewManager
import app.schedule.EventRepository
import client.ClientProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import config.AppServers
import eventcache.EventsCache
import eventmodel.EventItem
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.StubServer
import testing.appApi
import testing.recordingReporter

/** CalendarRepository as Koin builds it (case 16), on the events API at the loopback URL AppServers gives. */
internal fun calendarRepository(
    context: Context,
    reviewManager: ReviewManager,
    reported: MutableList<Throwable> = mutableListOf(),
    likedEventsStore: LikedEventsStore = LikedEventsStore(context),
) =
    CalendarRepository(
        EventRepository(appApi<EventFeedApi>("https://www.venue.example/api/v2/"), EventsCache(context, NetworkInfo(context))),
        likedEventsStore,
        FeedItemMapper(ClientProvider(context)),
        reviewManager,
        recordingReporter(reported),
    )

/** The calendar's months as Koin builds CalendarRepository (case 16), from the events API on loopback. */
@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {
    // Nullable because each test starts its own server. tearDown closes whichever one was started.
    private var server: StubServer? = null
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val reported = mutableListOf<Throwable>()

    @After
    fun tearDown() {
        server?.close()
        // Cleared after every test so an address left in the AppServers property cannot send a
        // later test's requests to a closed server.
        System.clearProperty(AppServers.PROPERTY)
    }

    // Builds a fresh repository and review manager on each call. They all share the reported list,
    // so every error lands where the tests look.
    private fun repository() = calendarRepository(context, ReviewManager(FakeReviewManager(context), SettingsStore(context)), reported)

    // Polls every 10 ms and reads _state directly. It returns the first state that passes check.
    // Otherwise it throws with the last state seen, which then appears in the failure message.
    private fun await(repository: CalendarRepository, check: (CalendarState) -> Boolean): CalendarState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = repository._state.value
            if (check(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("state never matched; last: " + repository._state.value)
    }

    // An unchecked cast, so the assertions can read each cell as a DayModel with a date.
    @Suppress("UNCHECKED_CAST")
    private fun Month.cells() = days as List<DayModel>

    @Suppress("UNCHECKED_CAST")
    private fun BookedDay.ids() = (eventItems as List<EventItem>).map { it.id }

    @Test
    fun monthsRunFromThisMonthInWholeSundayFirstWeeksWithBookedDays() {
        server = AppApi.start()
        // Loading starts without any further call; waiting for Loaded skips past the loading
        // state.
        val loaded = await(repository()) { it is Loaded } as Loaded
        val months = loaded.months as List<Month>
        val label = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.CANADA)
        // The first month is the current one, labelled with its full month name and year in the
        // Canadian locale.
        assertEquals(label.format(YearMonth.now()), months.first().yearMonthLabel)
        for (month in months) {
            val cells = month.cells()
            // A whole-week grid means, for example, that a month starting on a Wednesday gets
            // three padding days in front. Because the grid also ends on a Saturday, the cell
            // count is always a multiple of seven.
            assertEquals(0, cells.size % 7)
            assertEquals(DayOfWeek.SUNDAY, cells.first().date.dayOfWeek)
            assertEquals(DayOfWeek.SATURDAY, cells.last().date.dayOfWeek)
            // Padding days lie outside the month; the month's own days are booked or empty.
            val ym = YearMonth.from(cells.first { it !is OutOfRangeDay }.date)
            cells.forEach { assertEquals(it !is OutOfRangeDay, YearMonth.from(it.date) == ym) }
        }
        // Booked days from all months together. The ids are sorted, so the check does not depend
        // on which day comes first.
        val booked = months.flatMap { it.cells() }.filterIsInstance<BookedDay>()
        // ev-103 has two showings on two days; each other event one showing.
        assertEquals(listOf("ev-101", "ev-102", "ev-103", "ev-103", "ev-104"), booked.flatMap { it.ids() }.sorted())
        // A single-event day shows the square image when the event has one.
        assertEquals("https://img.venue.example/ev-104-sq.jpg", booked.first { "ev-104" in it.ids() }.iconUrl)
        // A good load reports nothing.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun aFailedLoadIsReportedAndShowsTheErrorState() {
        // No server: the events request fails.
        server = AppApi.start()
        // Closed straight after starting, so the repository's requests go to an address that
        // nothing answers.
        server!!.close()
        val state = await(repository()) { it !is LoadingState }
        assertEquals(ErrorState, state)
        // One failed load gives exactly one report.
        assertEquals(1, reported.size)
    }

    @Test
    fun onlyANewLikeAsksForTheReviewAndTheLoadedDaysFollowTheLike() {
        server = AppApi.start()
        val repository = repository()
        val prompts = mutableListOf<ShowAppReviewDialog>()
        // Collection starts before the load and runs on the main thread, so no prompt emitted
        // during the test is missed.
        val scope = MainScope()
        repository.events.onEach { prompts += it }.launchIn(scope)
        await(repository) { it is Loaded }
        // True only when every ev-102 item, across all its showings, carries the liked flag.
        fun liked(state: CalendarState) = (state as Loaded).months.flatMap { it.days }.filterIsInstance<BookedDay>()
            .flatMap { it.eventItems }.filter { it.id == "ev-102" }.all { it.isLiked }
        // Like then unlike: only the first toggle is a new like, so prompts must end up holding a
        // single ShowAppReviewDialog.
        repository.consume(ToggleLike("ev-102"))
        await(repository) { liked(it) }
        repository.consume(ToggleLike("ev-102"))
        await(repository) { !liked(it) }
        // Cancelled before the assertion so that no later emission changes the list.
        scope.cancel()
        assertEquals(listOf(ShowAppReviewDialog), prompts)
    }
}
