/*
 * Renders the artist overlay alone in a bare ComponentActivity and checks what it shows and what
 * it reports. showOverlay registers a Koin module holding a ShowtimesViewModel on the local AppApi
 * server, a ReviewManager over Play's FakeReviewManager, and an AnalyticsManager that records
 * screen calls into screens. It then hosts the overlay in a Voyager Navigator under a UriHandler
 * that records links into opened. Tests interact and then assert on those two lists; tearDown
 * stops the app and the server.
 */
package app.artist.overlay

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.analytics.AnalyticsManager
import app.review.ReviewManager
import cafe.adriel.voyager.navigator.Navigator
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.After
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

/** The artist overlay as a feed card, the calendar or a deep link opens it: ArtistOverlay pushed on a navigator, on ShowtimesViewModel from Koin. */
@RunWith(RobolectricTestRunner::class)
class ArtistOverlayTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each logScreen call appends its name and params in order, so a test can compare the whole
     * sequence at once.
     */
    private val screens = mutableListOf<Pair<String, Map<String, String>>>()
    /**
     * Filled by the UriHandler below instead of a browser launch.
     */
    private val opened = mutableListOf<String>()
    private val server = AppApi.start()

    @After
    fun tearDown() = stopAppAndServer(server)

    /** Pushes the overlay of [eventId] on a navigator, as a feed card, the calendar or a deep link does. */
    private fun showOverlay(eventId: String, eventName: String) {
        // One instance serves both the view model and the Koin single, so both act on the same
        // review state.
        val reviewManager = ReviewManager(FakeReviewManager(context), SettingsStore(context))
        // startKoin throws if a Koin context is already running, so showOverlay can be called at
        // most once per test.
        startKoin {
            modules(module {
                viewModel { showtimesViewModel(context, reviewManager) }
                single<ReviewManager> { reviewManager }
                single<AnalyticsManager> {
                    object : AnalyticsManager {
                        /**
                         * Logged events are ignored; only screens are recorded.
                         */
                        override fun logEvent(eventName: String, params: Map<String, String>) {}
                        override fun logScreen(screenName: String, params: Map<String, String>) {
                            screens += screenName to params
                        }
                    }
                }
            })
        }
        compose.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) {
                    opened += uri
                }
            }) {
                // The overlay is the navigator's root screen, as if pushed from a card.
                AppTheme.Theme { Navigator(ArtistOverlay(eventId, eventName)) }
            }
        }
        // The ticket button appearing marks the end of the event load, so tests start on a loaded
        // overlay.
        compose.awaitOnMainLooper { compose.onAllNodes(hasText("Get tickets")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theOverlayShowsTheEventsShowingsAndRelatedShowsAndItsTicketButtonOpensTheShowingsLink() {
        showOverlay("ev-101", "Harbour Lights")
        compose.onAllNodesWithText("Harbour Lights").onFirst().assertExists()
        // ev-104 shares the genre: it is the one related show.
        compose.onNodeWithText("Related shows").assertExists()
        compose.onNodeWithText("Get tickets").performClick()
        // With no purchase flow given, the showing's own ticket link opens.
        assertEquals(listOf("https://tickets.venue.example/sh-1011"), opened)
        // Exactly one entry, so opening the overlay logged the Artist screen once, with the name
        // and id it was given.
        assertEquals(listOf("Artist" to mapOf("eventName" to "Harbour Lights", "eventId" to "ev-101")), screens)
    }
}
