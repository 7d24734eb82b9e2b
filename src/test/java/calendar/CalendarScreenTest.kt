/*
 * Runs CalendarScreen inside a Navigator over a Koin graph built by hand. The graph holds the same
 * repository the test reads, a showtimes view model sharing its liked-events store, the review
 * manager, and an analytics manager that records every event and screen name in call order. setUp
 * starts Koin before setting content, because the screen takes its view model from Koin. It then
 * waits for Loaded so the grid has days to tap. Each test taps the first calendar event cell, then
 * either likes an event or opens its artist overlay, and compares the recorded analytics names.
 */
package calendar

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.analytics.AnalyticsManager
import app.artist.overlay.showtimesViewModel
import app.events.LikedEventsStore
import app.review.ReviewManager
import cafe.adriel.voyager.navigator.Navigator
import com.google.android.play.core.review.testing.FakeReviewManager
import eventmodel.EventItem
import java.time.LocalDate
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.server.AppApi
import testing.awaitOnMainLooper
import testing.stopAppAndServer
import theme.AppTheme

/** The calendar from the HOME header's calendar icon: CalendarScreen on the view model Koin registers for it (case 16). */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val logged = mutableListOf<String>()
    /**
     * Started with the test instance; tearDown stops it together with the app.
     */
    private val server = AppApi.start()

    @After
    fun tearDown() = stopAppAndServer(server)

    private val reviewManager = ReviewManager(FakeReviewManager(context), SettingsStore(context))
    // One store, as Koin's single LikedEventsStore serves both view models.
    private val likedEventsStore = LikedEventsStore(context)
    /**
     * The same instance Koin hands the screen, so the state read here is the state shown.
     */
    private val repository = calendarRepository(context, reviewManager, likedEventsStore = likedEventsStore)

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                // Returns the prebuilt repository on every request instead of building a new one.
                viewModel { repository }
                viewModel { showtimesViewModel(context, reviewManager, likedEventsStore = likedEventsStore) }
                single<ReviewManager> { reviewManager }
                single<AnalyticsManager> {
                    object : AnalyticsManager {
                        /**
                         * Event and screen names share one list, so the assertions check the exact
                         * order of both.
                         */
                        override fun logEvent(eventName: String, params: Map<String, String>) {
                            logged += eventName
                        }

                        override fun logScreen(screenName: String, params: Map<String, String>) {
                            logged += screenName
                        }
                    }
                }
            })
        }
        compose.setContent { AppTheme.Theme { Navigator(CalendarScreen()) } }
        // Without this wait, firstBookedDay's cast to Loaded could fail.
        compose.awaitOnMainLooper { repository.state.value is Loaded }
    }

    /** The first tappable day of the grid: the first booked day from today on. */
    private fun firstBookedDay() = (repository.state.value as Loaded).months.flatMap { it.days }
        .filterIsInstance<BookedDay>().first { !it.date.isBefore(LocalDate.now()) }

    @Test
    fun aBookedDayOpensItsEventsAndANewLikeAsksForTheReview() {
        val event: EventItem = firstBookedDay().eventItems.first()
        // The first month's label is shown in the header.
        compose.onNodeWithText((repository.state.value as Loaded).months.first().yearMonthLabel).assertExists()
        // The first tagged cell is the day firstBookedDay picks, so its first event must appear in
        // the sheet.
        compose.onAllNodesWithTag("[App] Calendar Event").onFirst().performClick()
        compose.onNodeWithText(event.title).assertExists()
        // The heart in the day sheet: a new like is stored and asks for the review prompt.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText(event.title))).performClick()
        // Stored first, then the loaded days take the flag.
        compose.awaitOnMainLooper {
            (repository.state.value as Loaded).months.flatMap { it.days }.filterIsInstance<BookedDay>()
                .flatMap { it.eventItems }.first { it.id == event.id }.isLiked
        }
        // The review dialog shows up only after the like has been stored.
        compose.awaitOnMainLooper { compose.onAllNodes(hasText("Enjoying the app?")).fetchSemanticsNodes().isNotEmpty() }
        // The order is: the screen view, the day tap, then the prompt being shown. The like itself
        // logs nothing else.
        assertEquals(listOf("Calendar", "calendar_event_click", "rate_app_prompt_displayed"), logged)
    }

    @Test
    fun anEventOfTheDaySheetOpensItsArtistOverlay() {
        val event = firstBookedDay().eventItems.first()
        compose.onAllNodesWithTag("[App] Calendar Event").onFirst().performClick()
        // Tapping the title opens the artist overlay, which is recognised by its ticket button.
        compose.onNodeWithText(event.title).performClick()
        compose.awaitOnMainLooper { compose.onAllNodes(hasText("Get tickets")).fetchSemanticsNodes().isNotEmpty() }
        // The overlay logs its own screen name after the day tap.
        assertEquals(listOf("Calendar", "calendar_event_click", "Artist"), logged)
    }
}
