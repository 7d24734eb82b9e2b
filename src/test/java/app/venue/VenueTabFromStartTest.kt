/*
 * Drives the VENUE tab end to end from a launched MainActivity: tap the tab, grant location
 * through the disclaimer, then search, filter and open a result's info window. start() launches
 * the activity first and only then loads the view-model override. As a result, the screen's
 * PinMapViewModel is still built by the app's own definition, but it is also captured into venue
 * so the test can check its pins. awaitTag idles the Robolectric main looper inside every Compose
 * wait, because the loads finish there. tearDown closes the activity before it stops the app and
 * the server.
 */
package app.venue

import android.Manifest
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.di.ModuleDefinitions
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import testing.launchMainActivity
import testing.stopAppAndServer

/**
 * From the program's start: MainActivity's VENUE tab over the venue content of the Contentful stand-in. Play services is
 * absent under Robolectric, so the map shows its "not available" view and composes no pins: the level's pins are read
 * from the screen's view model, which the app's own Koin definition makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w400dp-h2400dp")
class VenueTabFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created with the test instance, before start() runs, so the server already answers the app's
     * first requests.
     */
    private val server = AppApi.start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Set only when Koin builds the screen's view model through the override in start(). Reading
     * it before the VENUE screen asks for one throws UninitializedPropertyAccessException.
     */
    private lateinit var venue: PinMapViewModel

    @Before
    fun start() {
        scenario = launchMainActivity()
        // Loaded after launch so this definition replaces the one the app registered. invoke(this,
        // it) passes the Koin scope and parameters to the app's definition. also() keeps the built
        // instance in venue while still returning it to Koin, so the screen and the test share one
        // view model.
        loadKoinModules(module { viewModel { (ModuleDefinitions(18).invoke(this, it) as PinMapViewModel).also { made -> venue = made } } })
    }

    @After
    fun tearDown() {
        scenario.close()
        stopAppAndServer(server)
    }

    /** Waits until a node tagged [tag] shows (or, with [present] false, is gone), running the main looper where the load resumes. */
    private fun awaitTag(tag: String, present: Boolean = true) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        // useUnmergedTree finds tags on children that are merged into a clickable parent.
        // Comparing isNotEmpty() with present lets the same wait check for a node appearing or
        // disappearing.
        compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present
    }

    @Test
    fun venueTabAsksForTheLocationAndShowsTheMapOfTheLevelsPinsSearchAndAFilteredResultsInfoWindow() {
        compose.onNodeWithContentDescription("Venue").performClick()
        // The location disclaimer's button asks for the fine location.
        awaitTag("permissionDisclaimer")
        compose.onNodeWithText("Enable location").performClick()
        awaitTag("permissionDisclaimer", present = false)
        // single() fails unless the last request named exactly one permission, so a request that
        // also asked for coarse location would fail here.
        scenario.onActivity { assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(it).lastRequestedPermission.requestedPermissions.single()) }
        // The map in its place, over level 100's pins (the tacos stand on level 200).
        awaitTag("venueMap")
        // The list must match the view model's pin order exactly. The tacos pin is absent because
        // only the current level's pins are loaded.
        assertEquals(listOf("poi-grill", "poi-pizza", "poi-guest", "poi-wash-100", "poi-shop"), (venue.state.value as Loaded).mapPins.map { (it as MapPin).id })
        compose.onNodeWithTag("venueSearch").performTextInput("tacos")
        awaitTag("result-poi-tacos")
        // The query drops places that do not match it from the results list, even though the grill
        // is a pin on the map.
        compose.onNodeWithTag("result-poi-grill", useUnmergedTree = true).assertDoesNotExist()
        // The bistro appears only after the filter is tapped. The wait lets the results list
        // recompose.
        compose.onNodeWithTag("filter-restaurants").performClick()
        awaitTag("result-poi-bistro")
        // A result on level 300 moves the map there and opens its info window.
        compose.onNodeWithTag("result-poi-bistro", useUnmergedTree = true).performClick()
        awaitTag("infoWindow")
        // The level selector follows the chosen result, which shows that the map switched level
        // along with opening the window.
        compose.onNodeWithTag("level-L300").assertIsSelected()
        compose.onNodeWithText("Small plates and wine").assertExists()
        // The reservation link opens through the app's UriHandler (CustomTabLauncher).
        compose.onNodeWithTag("reserve").performClick()
        // nextStartedActivity takes the recorded intent off the queue, so this check sees the link
        // the click just started.
        scenario.onActivity { assertEquals(Uri.parse("https://reservations.venue.example/upper-bistro"), shadowOf(it).nextStartedActivity.data) }
        compose.onNodeWithTag("closeInfo").performClick()
        // If closing leaves the window in place, the wait fails after ten seconds.
        awaitTag("infoWindow", present = false)
    }
}
