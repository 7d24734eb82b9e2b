/*
 * Renders the HOME screen in a Robolectric activity against the loopback server that AppApi
 * starts. Koin is wired by hand so that EventsViewModel gets the real content and event
 * repositories, the liked-events store and silent analytics and error reporting. setUp starts the
 * server before it builds the API and the view-model factory. tearDown stops Koin, closes the
 * server and clears the AppServers property, so the next test starts from nothing. Each test waits
 * up to ten seconds on unmerged semantics nodes, found by tag or text, and then clicks and checks
 * the back stack, the visible list or the stored likes.
 */
package app.events

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.espresso.Espresso
import org.robolectric.annotation.Config
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.analytics.AnalyticsManager
import app.artist.overlay.ArtistOverlay
import app.device.DeviceIdLoader
import app.review.ReviewManager
import app.schedule.ContentRepository
import app.schedule.EventRepository
import app.ticketmaster.ManagerHolder
import app.ticketmaster.TicketmasterManager
import cafe.adriel.voyager.navigator.Navigator
import client.ClientProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import config.AppConfigProvider
import config.AppEnvironment
import config.AppServers
import config.AuthConfig
import config.BranchConfig
import config.ContentfulConfig
import config.ExceptionReporter
import config.MarketingCloudConfig
import config.RoverConfig
import config.TicketsConfig
import eventcache.EventsCache
import kotlinx.coroutines.runBlocking
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import push.Mapper
import app.marketing.InterestTagSyncer
import stubs.server.AppApi
import stubs.server.StubServer
import theme.AppTheme

/** The HOME tab's feed, search, alert and likes through the tab's root as FeatureFactory(1) makes it, against AppApi on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class EventListingScreenTest {
    /**
     * The rule hosts the content in a plain ComponentActivity, and setUp gives it new content for
     * every test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * A new server is started in each setUp and closed in tearDown, and the API built in setUp
     * resolves its base URL while that server is up.
     */
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is one lazily built store, shared by the view-model factory and the like test's
     * assertions, so both read the same persisted likes.
     */
    private val likes by lazy { LikedEventsStore(context) }
    /**
     * It is captured inside the Navigator's content lambda so that tests can read the back stack's
     * size and its top screen after a click.
     */
    private lateinit var navigator: Navigator

    @Before
    fun setUp() {
        server = AppApi.start()
        val api = feedApi()
        // Errors are swallowed, so a failed load shows only in the UI and never fails the test by
        // itself.
        val reporter = object : ExceptionReporter {
            override fun reportError(error: Throwable) {}
        }
        val analytics = object : AnalyticsManager {
            override fun logEvent(eventName: String, params: Map<String, String>) {}
            override fun logScreen(screenName: String, params: Map<String, String>) {}
        }
        val settings = SettingsStore(context)
        // One supplier is reused for every config string the graph asks for.
        val none = { "" }
        // Koin is started per test and must be stopped in tearDown, because a second startKoin on
        // a running context throws.
        startKoin {
            modules(module {
                single { AppConfigProvider(AppEnvironment.PROD, ContentfulConfig(none, none, none), AuthConfig(), RoverConfig(none, { emptyList() }, { emptyList() }), TicketsConfig(none, none), BranchConfig(""), MarketingCloudConfig(none, none, none, none)) }
                single<AnalyticsManager> { analytics }
                single { settings }
                single { DeviceIdLoader(context, settings, reporter) }
                single<Mapper> { InterestTagSyncer(settings) }
                // FakeReviewManager keeps review requests away from the Play service.
                single { ReviewManager(FakeReviewManager(context), settings) }
                // This registers a factory, so the screen's Koin lookup builds EventsViewModel
                // over this test's feedApi instance, and get() supplies the ReviewManager single.
                viewModel {
                    val clientProvider = ClientProvider(context)
                    EventsViewModel(ContentRepository(api), likes, clientProvider, FeedItemMapper(clientProvider),
                        EventRepository(api, EventsCache(context, NetworkInfo(context))), get(), reporter)
                }
            })
        }
        // The manager needs an activity, so Robolectric builds a FragmentActivity that is never
        // started, and the manager is only handed down through ManagerHolder's composition local.
        val manager = TicketmasterManager(TicketsConfig(none, none), Robolectric.buildActivity(FragmentActivity::class.java).get(), reporter, analytics)
        compose.setContent {
            // It is provided outside the theme and navigator, so every composable under
            // EventListingScreen can read it.
            CompositionLocalProvider(ManagerHolder.managerProvider provides manager) {
                // The overlay a card opens is the artist overlay (tested there); here the HOME screen stays drawn.
                AppTheme.Theme { Navigator(EventListingScreen()) { navigator = it; EventListingScreen().Content() } }
            }
        }
    }

    @After
    fun tearDown() {
        // The order is Koin first, then the server, then the property, which is the reverse of how
        // setUp built them.
        stopKoin()
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    /**
     * This counts nodes in the unmerged tree, so tags on children merged into a clickable card
     * still count. It passes once at least count nodes exist.
     */
    private fun awaitTag(tag: String, count: Int = 1) =
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().size >= count }

    /**
     * With present set to false, it waits for the text to leave the tree, which is how the alert
     * test sees the banner go.
     */
    private fun awaitText(text: String, present: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    @Test
    fun feedShowsTheServersEventsUnderTheCarouselAndTheLiveAlert() {
        // Four list items appear, one for each event the server returns.
        awaitTag("[SBA] Event List Item", 4)
        compose.onNodeWithTag("[Venue] Event Carousel Image", useUnmergedTree = true).assertExists()
        compose.onAllNodesWithText("Harbour Lights", useUnmergedTree = true).onFirst().assertExists()
        // The live alert's title shows once the alerts call has answered.
        awaitText("Doors open late tonight")

        // A card opens its artist overlay on the HOME navigator.
        compose.onAllNodesWithTag("[SBA] Event List Item")[1].performClick()
        // The click pushes a screen, and waitForIdle lets the navigator settle before its size is
        // read.
        compose.waitForIdle()
        // Size 2 is the HOME screen plus the overlay pushed by tapping the second card, index 1.
        assertEquals(2, navigator.size)
        assertTrue(navigator.lastItem is ArtistOverlay)
    }

    @Test
    fun searchFiltersByTitleOrTaglineAndTheDropDownByCategory() {
        awaitTag("[SBA] Event List Item", 4)
        // The header's search control opens a screen with exactly one text field, which the next
        // wait confirms before typing.
        compose.onNodeWithTag("[SBA] Event Header Search").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput("strings")
        // "strings" matches two events by title or tagline.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("[SBA] Search Result Item").fetchSemanticsNodes().size == 2 }
        // Back leaves search, and the full four-card list must come back.
        Espresso.pressBack()
        awaitTag("[SBA] Event List Item", 4)

        // The category drop-down reads "All events" while the list is unfiltered. Picking the
        // clickable "Sports" option leaves one card.
        compose.onAllNodesWithText("All events").onFirst().performClick()
        compose.onNode(hasText("Sports") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("[SBA] Event List Item").fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun closingTheAlertBannerDismissesIt() {
        awaitText("Doors open late tonight")
        // The banner's close icon: the clickable inside the clickable banner that reads "Read more".
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Read more"))), useUnmergedTree = true)
            .onFirst().performClick()
        // The text has to leave the whole unmerged tree, so a second place still showing it would
        // keep this waiting.
        awaitText("Doors open late tonight", present = false)
    }

    @Test
    fun theHeartOfACardKeepsItsLikeInTheDataStore() = runBlocking {
        awaitTag("[SBA] Event List Item", 4)
        // The third card's heart.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("[SBA] Event List Item")), useUnmergedTree = true)[2].performClick()
        // The like reaches the store asynchronously, so the store is polled for up to ten seconds,
        // with compose settling between reads. runBlocking lets the test call the store's loading
        // function directly.
        val end = System.currentTimeMillis() + 10_000
        while (likes.loadLikedEvents().isEmpty() && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(10)
        }
        // Index 2 among the clickables inside cards is the third card's heart, which is the card
        // for ev-103.
        assertEquals(listOf("ev-103"), likes.loadLikedEvents())
    }
}
